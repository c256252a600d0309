/*
 * Declares a class with no fields or methods.
 */
package ch.zalvorio.hivemanager.Apibrain;

public class ApibrainBluetoothController {
}
