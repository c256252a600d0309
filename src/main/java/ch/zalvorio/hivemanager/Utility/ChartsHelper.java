package ch.zalvorio.hivemanager.Utility;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;

/**
 * The app's common look for line and bar charts. Not to be confused with
 * Statistics.ChartsHelper, which only builds sample data.
 */
public class ChartsHelper {

    public static void setDefaultLineChart(LineChart chart) {
        setDefaultChart(chart);
    }

    public static void setDefaultBarChart(BarChart chart) {
        setDefaultChart(chart);
    }

    /**
     * No description or legend (the screens title their charts themselves), x labels below the
     * plot, the y labels on the left only, no grid, and touch on so a tapped point shows its
     * marker.
     */
    private static void setDefaultChart(BarLineChartBase<?> chart) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisRight().setEnabled(false);
    }
}
