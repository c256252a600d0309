/*
 * Callback for a yes/no dialog; confirm must be implemented, cancel defaults to nothing.
 */
package ch.zalvorio.hivemanager.CustomDesigns;

public interface VerifyDialogListener {

    void onVerifiyButtonPressed();
    default void onCancelButtonPressed(){}
}
