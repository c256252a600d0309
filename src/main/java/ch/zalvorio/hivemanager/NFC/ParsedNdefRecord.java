package ch.zalvorio.hivemanager.NFC;

/**
 * Generic interface for a parsed {@link NdefRecord}.
 */
public interface ParsedNdefRecord {
    /**
     * Returns a textual representation of this record.
     *
     * @return a textual representation of this record
     */
    String str();
}
