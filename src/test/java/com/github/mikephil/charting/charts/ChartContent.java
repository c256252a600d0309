package com.github.mikephil.charting.charts;

import com.github.mikephil.charting.data.ChartData;

/**
 * Test access to what a chart of the MPAndroidChart stand-in holds (the app never reads it back,
 * so the stand-in has no getter for it).
 */
public final class ChartContent {

    private ChartContent() {
    }

    public static <T extends ChartData<?>> T of(Chart<T> chart) {
        return chart.mData;
    }
}
