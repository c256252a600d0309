// Stand-in for MPAndroidChart (not served here), written for this project from its callers.
package com.github.mikephil.charting.data;

/** Data of a BarChart. */
public class BarData extends ChartData<BarDataSet> {

    public BarData(BarDataSet... dataSets) {
        if (dataSets != null) {
            for (BarDataSet set : dataSets) {
                addDataSet(set);
            }
        }
    }
}
