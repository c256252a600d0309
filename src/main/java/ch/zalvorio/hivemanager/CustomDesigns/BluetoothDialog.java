/*
 * Declares an empty class with no fields or methods.
 */
package ch.zalvorio.hivemanager.CustomDesigns;

public class BluetoothDialog {
}
