// Stand-in for MPAndroidChart (not served here), written for this project from its callers.
package com.github.mikephil.charting.formatter;

/** Turns a value into the text drawn for it (slice values, axis labels). Override getFormattedValue. */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
