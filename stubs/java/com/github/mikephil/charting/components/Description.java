// Stand-in for MPAndroidChart (not served here), written for this project from its callers.
package com.github.mikephil.charting.components;

/** The chart description. This stand-in never draws it; it only keeps the enabled flag. */
public class Description extends ComponentBase {
}
