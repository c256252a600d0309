// Stand-in for MPAndroidChart (not served here), written for this project from its callers.
package com.github.mikephil.charting.highlight;

/** A highlighted value. The project only uses this as a type (highlightValues(null), marker callbacks). */
public class Highlight {
}
