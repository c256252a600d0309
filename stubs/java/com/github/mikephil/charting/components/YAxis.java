// Stand-in for MPAndroidChart (not served here), written for this project from its callers.
package com.github.mikephil.charting.components;

/** A vertical axis (left or right) of line and bar charts. */
public class YAxis extends AxisBase {
}
