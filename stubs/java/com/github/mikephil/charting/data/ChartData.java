// Stand-in for MPAndroidChart (not served here), written for this project from its callers.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The data sets a chart shows. */
public abstract class ChartData<D extends DataSet<? extends Entry>> {

    private final List<D> dataSets = new ArrayList<>();

    public void addDataSet(D dataSet) {
        if (dataSet != null) {
            dataSets.add(dataSet);
        }
    }

    public List<D> getDataSets() {
        return dataSets;
    }

    /** Total number of entries over all data sets. */
    public int getEntryCount() {
        int count = 0;
        for (D set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /** Sets the flag on the data sets added so far. */
    public void setHighlightEnabled(boolean enabled) {
        for (D set : dataSets) {
            set.setHighlightEnabled(enabled);
        }
    }
}
