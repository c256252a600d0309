// Stand-in for MPAndroidChart (not served here), written for this project from its callers.
package com.github.mikephil.charting.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Number formatting helper. */
public final class Utils {

    private Utils() {
    }

    /**
     * Formats number with exactly digitCount decimals (rounded half up), using '.' as the decimal
     * separator and, if separateThousands, ',' between groups of three digits.
     * For example formatNumber(1234.5f, 0, true) gives "1,235".
     */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        StringBuilder pattern = new StringBuilder(separateThousands ? "#,##0" : "0");
        if (digitCount > 0) {
            pattern.append('.');
            for (int i = 0; i < digitCount; i++) {
                pattern.append('0');
            }
        }
        DecimalFormat format = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        // Through the float's decimal string, so 2.5f is rounded as 2.5 and not as its binary value.
        return format.format(new java.math.BigDecimal(Float.toString(number)));
    }
}
