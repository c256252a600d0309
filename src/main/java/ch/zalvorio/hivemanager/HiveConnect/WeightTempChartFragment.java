/*
 * Draws a line chart of either temperature or weight readings from a JSON array of rows passed in
 * as navigation arguments, limited to a time window chosen with a segmented control. onCreateView
 * reads the two arguments, parses the JSON once into array, styles the chart and wires the
 * control. Each segment selection sets timeLimit and calls loadChart, which hands the parsed array
 * to loadAvgGraph. Each row is read as timestamp, temperature, weight, and chartType decides which
 * of the two values is plotted against the timestamp.
 */
package ch.zalvorio.hivemanager.HiveConnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Utility.ChartsHelper;
import ch.zalvorio.hivemanager.Utility.SegmentHelper;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectedListener;

/**
 * A simple {@link Fragment} subclass.
 */
public class WeightTempChartFragment extends Fragment {
    SegmentedControl segmentedControl;
    LineChart lineChart;

    /**
     * Raw argument string; array holds its parsed form and stays null when parsing fails.
     */
    String jsonString = "";
    JSONArray array;
    String chartType = "";
    /**
     * Window length in seconds, counted back from the current time: 30 × 24 × 60 × 60 = 2592000.
     * It is overwritten on each segment selection.
     */
    long timeLimit = 2592000; // 30d

    public WeightTempChartFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_weight_temp_chart, container, false);

        segmentedControl = rootView.findViewById(R.id.weight_temp_segmented_control);
        lineChart = rootView.findViewById(R.id.weight_temp_chart);

        jsonString = WeightTempChartFragmentArgs.fromBundle(getArguments()).getJsonString();
        chartType = WeightTempChartFragmentArgs.fromBundle(getArguments()).getChartType();

        // Basic-Setup
        ChartsHelper.setDefaultLineChart(lineChart);

        // On malformed JSON, array stays null and the listener below ignores every selection, so
        // the chart keeps no data.
        try {
            array = new JSONArray(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SegmentHelper.setWeightTempSegment(segmentedControl, getContext());

        // Registered before the initial selection below so that this selection can reach the 1M
        // case.
        segmentedControl.addOnSegmentSelectListener(new OnSegmentSelectedListener() {
            @Override
            public void onSegmentSelected(SegmentViewHolder segmentViewHolder, boolean isSelected, boolean isReSelected) {
                if (array != null) {
                    switch (segmentViewHolder.getColumn()) {
                        case 0: // 1M
                            timeLimit = 30 * 24 * 60 * 60;
                            loadChart();
                            break;
                        case 1: // 1W
                            // 7 × 86400 gives 604800 seconds.
                            timeLimit = 7 * 24 * 60 * 60;
                            loadChart();
                            break;
                        case 2: // 1d
                            timeLimit = 1 * 24 * 60 * 60;
                            loadChart();
                            break;
                    }
                }
            }
        });

        segmentedControl.setSelectedSegment(0);

        return rootView;
    }

    /**
     * Load Chart with new Data. Removes the "&data=" and "&req=51&st=T" markers from the raw string.
     */
    void loadChart() {
        // Nothing is drawn while the argument string is empty.
        if (jsonString != "") {
            jsonString = jsonString.replaceAll("&data=", "");
            jsonString = jsonString.replaceAll("&req=51&st=T", "");

            loadAvgGraph(array, lineChart);
        }
    }

    /**
     * Show Avg Graph for last Entries
     */
    private void loadAvgGraph(JSONArray array, LineChart chart) {
        List<Entry> valsAVG = new ArrayList<Entry>();
        LineData data = new LineData();


        for (int i = 0; i < array.length(); i++) {
            try {
                // The cutoff is now in seconds minus timeLimit, and it is recomputed for each row.
                // For example, now = 1,700,000,000 with the 1W window of 604,800 gives
                // 1,699,395,200, so only rows stamped at or after that are kept.
                long nowUnix = (new Date().getTime() / 1000L);
                nowUnix = nowUnix - timeLimit;

                // Index 0 is cast to Integer, so timestamps must arrive as JSON integers within
                // int range.
                int ts = (Integer) array.getJSONArray(i).get(0); // unix-ts

                double temp = array.getJSONArray(i).getDouble(1);
                double weight = array.getJSONArray(i).getDouble(2);

                // TS, Temp, Weight
                if (ts >= nowUnix) {
                    // A chartType other than temp or weight adds no entries, which leaves an empty
                    // data set.
                    switch (chartType) {
                        case "temp":
                            valsAVG.add(new Entry(ts, (float) temp));
                            break;
                        case "weight":
                            valsAVG.add(new Entry(ts, (float) weight));
                            break;
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // create a dataset
        LineDataSet setAvg = new LineDataSet(valsAVG, "AVG");

        setAvg.setColor(getResources().getColor(R.color.colorAccent));
        setAvg.setLineWidth((float) 2.0);
        setAvg.setDrawCircles(false);
        setAvg.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        data.addDataSet(setAvg);

        // setData replaces the previous window's data, and invalidate requests a redraw.
        chart.setData(data);
        chart.invalidate();


        // Marker at clicking at Point
        TimestampValueMarker customMarker = new TimestampValueMarker(getContext(), R.layout.custom_marker_view);
        customMarker.setChartView(chart);
        chart.setMarker(customMarker);

        chart.notifyDataSetChanged();
    }

}
