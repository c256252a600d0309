/*
 * Turns an NFC NDEF record into an immutable holder of an Android Uri. parse chooses a path by the
 * record's TNF. An absolute-URI record is read straight from its type field. A well-known record
 * must have the URI type, and its first payload byte is replaced by the prefix it maps to in
 * URI_PREFIX_MAP. The rejections in parse and parseWellKnown are IllegalArgumentExceptions, which
 * isUri turns into false.
 */
package ch.zalvorio.hivemanager.NFC;

import android.net.Uri;
import android.nfc.NdefRecord;

import com.google.common.base.Preconditions;
import com.google.common.collect.BiMap;
import com.google.common.collect.ImmutableBiMap;
import com.google.common.primitives.Bytes;

import java.nio.charset.Charset;
import java.util.Arrays;

public class UriRecord implements ParsedNdefRecord {
    private static final String TAG = "UriRecord";

    public static final String RECORD_TYPE = "UriRecord";
    // URI prefixes from NFC Forum Well Known Type [NFC RTD].
    private static final BiMap<Byte, String> URI_PREFIX_MAP = ImmutableBiMap.<Byte, String>builder()
            .put((byte) 0x00, "")
            .put((byte) 0x01, "http://www.")
            .put((byte) 0x02, "https://www.")
            .put((byte) 0x03, "http://")
            .put((byte) 0x04, "https://")
            .put((byte) 0x05, "tel:")
            .put((byte) 0x06, "mailto:")
            .put((byte) 0x07, "ftp://anonymous:anonymous@")
            .put((byte) 0x08, "ftp://ftp.")
            .put((byte) 0x09, "ftps://")
            .put((byte) 0x0A, "sftp://")
            .put((byte) 0x0B, "smb://")
            .put((byte) 0x0C, "nfs://")
            .put((byte) 0x0D, "ftp://")
            .put((byte) 0x0E, "dav://")
            .put((byte) 0x0F, "news:")
            .put((byte) 0x10, "telnet://")
            .put((byte) 0x11, "imap:")
            .put((byte) 0x12, "rtsp://")
            .put((byte) 0x13, "urn:")
            .put((byte) 0x14, "pop:")
            .put((byte) 0x15, "sip:")
            .put((byte) 0x16, "sips:")
            .put((byte) 0x17, "tftp:")
            .put((byte) 0x18, "btspp://")
            .put((byte) 0x19, "btl2cap://")
            .put((byte) 0x1A, "btgoep://")
            .put((byte) 0x1B, "tcpobex://")
            .put((byte) 0x1C, "irdaobex://")
            .put((byte) 0x1D, "file://")
            .put((byte) 0x1E, "urn:epc:id:")
            .put((byte) 0x1F, "urn:epc:tag:")
            .put((byte) 0x20, "urn:epc:pat:")
            .put((byte) 0x21, "urn:epc:raw:")
            .put((byte) 0x22, "urn:epc:")
            .put((byte) 0x23, "urn:nfc:")
            .build();
    private static final byte[] EMPTY = new byte[0];


    /**
     * Never null, because the constructor rejects null with NullPointerException; str and getUri
     * use it directly.
     */
    private final Uri mUri;

    public UriRecord(Uri uri) {
        mUri = Preconditions.checkNotNull(uri);
    }

    @Override
    public String str() {
        return mUri.toString();
    }

    public Uri getUri() {
        return mUri;
    }

    /**
     * Accepts only TNF_ABSOLUTE_URI and TNF_WELL_KNOWN. Any other TNF falls out of the switch to
     * the throw, and isUri relies on that exception.
     */
    public static UriRecord parse(NdefRecord record) {
        short tnf = record.getTnf();
        switch (tnf) {
            case NdefRecord.TNF_ABSOLUTE_URI:
                return parseAbsolute(record);
            case NdefRecord.TNF_WELL_KNOWN:
                return parseWellKnown(record);
        }
        throw new IllegalArgumentException("Unknown TNF " + tnf);
    }

    private static UriRecord parseAbsolute(NdefRecord record) {
        byte[] type = record.getType();
        // An absolute-URI record carries the whole URI as its UTF-8 type field, with no prefix code.
        Uri uri = Uri.parse(new String(type, Charset.forName("UTF-8")));
        return new UriRecord(uri);
    }

    private static UriRecord parseWellKnown(NdefRecord record) {
        // A well-known record of any type other than the URI type fails here with
        // IllegalArgumentException, before its payload is read.
        Preconditions.checkArgument(Arrays.equals(record.getType(), NdefRecord.RTD_URI));
        byte[] payload = record.getPayload();
        /*
         * payload[0] contains the URI Identifier Code, per the NFC Forum
         * "URI Record Type Definition" section 3.2.2.
         *
         * payload[1]...payload[payload.length - 1] contains the rest of
         * the URI.
         */
        Preconditions.checkArgument(payload.length > 0 && URI_PREFIX_MAP.containsKey(payload[0]));
        // The check above guarantees that the code is a key, so get cannot return null here. For
        // example, a first byte of 0x05 yields the prefix tel:.
        byte[] prefixBytes = URI_PREFIX_MAP.get(payload[0]).getBytes(Charset.forName("UTF-8"));
        // Drops the identifier byte and appends the rest of the payload. A one-byte payload gives
        // just the prefix, since copyOfRange(payload, 1, 1) is empty.
        byte[] fullUri = Bytes.concat(prefixBytes, Arrays.copyOfRange(payload, 1, payload.length));
        Uri uri = Uri.parse(new String(fullUri, Charset.forName("UTF-8")));
        return new UriRecord(uri);
    }

    /**
     * Returns whether the given record is any kind of URI record.
     */
    public static boolean isUri(NdefRecord record) {
        // Runs a full parse and discards the result. Only IllegalArgumentException counts as not a
        // URI; any other exception propagates to the caller.
        try {
            parse(record);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

}
