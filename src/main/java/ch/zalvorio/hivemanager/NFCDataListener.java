package ch.zalvorio.hivemanager;

/**
 * Receives the text of each NFC tag that MainActivity reads. MainActivity keeps one listener:
 * the screen that registered last.
 */
public interface NFCDataListener {
    void onTagRead(String data);
}
