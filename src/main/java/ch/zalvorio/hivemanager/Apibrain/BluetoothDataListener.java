/*
 * Callbacks for responses and connection events. Every method has an empty default body, so an
 * implementer overrides only the events it needs. The capture callbacks pass both the parsed
 * object and the raw response string.
 */
package ch.zalvorio.hivemanager.Apibrain;

import ch.zalvorio.hivemanager.Models.Commands.GetInfo;
import ch.zalvorio.hivemanager.Models.Commands.GetKonfig;
import ch.zalvorio.hivemanager.Models.Commands.GetState;
import ch.zalvorio.hivemanager.Models.Commands.ScanAllLight;

public interface BluetoothDataListener {

    default void onManualResponse(String response) {}
    default void onScanLighCaptured(ScanAllLight data, String rawResponse) {}
    default void onKonfigCaptured(GetKonfig data, String rawResponse) {}
    default void onInfoCaptured(GetInfo data, String rawResponse) {}
    default void onStateCaptured(GetState data, String rawResponse) {}
    default void onDeviceConnected() {}
    default void onConnectionLost() {}
    default void onManagerAvailable() {}
}
