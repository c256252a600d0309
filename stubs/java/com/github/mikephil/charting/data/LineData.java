// Stand-in for MPAndroidChart (not served here), written for this project from its callers.
package com.github.mikephil.charting.data;

/** Data of a LineChart; data sets are added with addDataSet. */
public class LineData extends ChartData<LineDataSet> {

    public LineData() {
    }
}
