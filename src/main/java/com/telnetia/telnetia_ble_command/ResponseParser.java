package com.telnetia.telnetia_ble_command;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class to parse responses from the Telnetia OS
 */
final class ResponseParser {

    /**
     * A length of -1 means no header has been read, so the next line is taken as a header.
     */
    private final class ResponseHeader {

        int id;
        int length;

        /**
         * Constructor
         */
        ResponseHeader() {

            // mark as unset

            id = -1;
            length = -1;
        }
    }

    /**
     * Responses are CRLF-terminated: a header line with "R" and six digits, then a data line.
     */
    final String lineEnding;

    ResponseHeader header;
    String buffer;

    /**
     * Constructor
     */
    ResponseParser() {

        lineEnding = "\r\n";

        header = new ResponseHeader();
        buffer = "";
    }

    /**
     * Parse the buffered BLE response from device
     * @return null if no response was completed, Result object (may be complete or incomplete) if a response line is parsed
     */
    final Result parse() {

        // allocate as null

        Result result = null;

        // Each pass consumes one line. '.' in the removal pattern stops at line terminators, so
        // only the first CRLF-terminated line is removed.
        do {

            // find CRLF sequence in buffer

            int index = buffer.indexOf(lineEnding);

            // and if found, substring until CRLF and remove from buffer

            String line = null;
            if (index != -1) {

                line = buffer.substring(0, index);
            }

            if (line != null) {

                // The header length counts the CRLF, e.g. length 7 expects a 5-character data
                // line.
                if (header.length >= 0) {

                    // only consider data if we have a header

                    result = new Result(header.id, line);

                    // size incl. CRLF, so if a match, length - 2

                    if (line.length() != header.length - lineEnding.length()) {

                        // its not an exact match, flag as incomplete

                        result.setResponseCode(100);
                    }

                    // each header starts a new response so consume the existing header

                    // Lines buffered after this data line stay for the next pass. Resetting
                    // length makes the next line a header again.
                    header.length = -1;

                } else {

                    // get the response header

                    ResponseHeader newHeader = new ResponseHeader();

                    // look for R then 6 numbers

                    String regEx = "R[0-9]{6}";

                    // A line with no match leaves the new header unset, so the following line is
                    // also read as a header.
                    Pattern pattern = Pattern.compile(regEx);
                    Matcher matcher = pattern.matcher(line);
                    if (matcher.find()) {

                        String value = matcher.group();

                        // and get id, char 1, length, chars 2 to 7

                        newHeader.id = Integer.parseInt(value.substring(1, 2));
                        // The id is a single digit and the length is the next five, e.g. "R012345"
                        // gives id 0 and length 12345.
                        newHeader.length = Integer.parseInt(value.substring(2));
                    }

                    header = newHeader;
                }

                // remove from buffer

                buffer = buffer.replaceFirst(".*" + lineEnding, "");
            }

        } while (buffer.contains(lineEnding));

        // Only the result of the last data line found in this call is returned.
        return result;
    }
}
