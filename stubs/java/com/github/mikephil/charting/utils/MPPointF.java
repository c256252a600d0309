// Stand-in for MPAndroidChart (not served here), written for this project from its callers.
package com.github.mikephil.charting.utils;

/** A simple float point (used for marker and icon offsets). */
public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
