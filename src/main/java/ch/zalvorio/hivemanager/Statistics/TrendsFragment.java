/*
 * Builds three charts for one yard: a bar chart of honey harvest weights and two line charts of
 * colony strength and feeding values taken from inspections. loadCharts drives everything. The
 * harvest step also rebuilds the day index tables dateMap and mapDate, which run from the global
 * time filter to today. The line charts need those tables to place each day on the x axis, so the
 * harvest load must run first. Each line chart gets one grey line per colony, interpolated day by
 * day between inspections, plus an accent line of the per-day mean across colonies. Without
 * premium, dummy data from ChartsHelper replaces stored values, and the date filter segments open
 * a subscribe dialog.
 */
package ch.zalvorio.hivemanager.Statistics;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ch.zalvorio.hivemanager.Models.Actions.ActionHoneyHarvest;
import ch.zalvorio.hivemanager.Models.Actions.ActionInspection;
import ch.zalvorio.hivemanager.Models.Box;
import ch.zalvorio.hivemanager.Models.Colony;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Settings.Profile.GPayHelper;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;
import ch.zalvorio.hivemanager.Utility.SegmentHelper;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public class TrendsFragment extends Fragment {

    /**
     * Set by the parent before loading; each storage query in this class picks hives by this id.
     */
    private String yardId = "";

    private BarChart honeyChart;
    private LineChart avgStrenghtChart;
    private LineChart avgFeedChart;

    /**
     * dateMap maps "yyyy-MM-dd" to a day index, and mapDate is the reverse. Both maps are cleared
     * and refilled by loadDateMap.
     */
    HashMap<String, Double> dateMap = new HashMap<>();
    HashMap<Integer, String> mapDate = new HashMap<>();

    /**
     * One formatter both builds the day keys and looks dates up, so keys follow the device's
     * default time zone and locale.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    SegmentedControl segmentedControl;

    public void setYardId(String yardId) {
        this.yardId = yardId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_trends, container, false);

        //Init Charts
        honeyChart = view.findViewById(R.id.honey_harvest_chart);
        avgStrenghtChart = view.findViewById(R.id.avg_strenght_chart);
        avgFeedChart = view.findViewById(R.id.avg_feed_chart);

        //Load Charts
        loadCharts();

        //Set Default Configuration of Charts
        ch.zalvorio.hivemanager.Utility.ChartsHelper.setDefaultLineChart(avgFeedChart);
        ch.zalvorio.hivemanager.Utility.ChartsHelper.setDefaultLineChart(avgStrenghtChart);
        ch.zalvorio.hivemanager.Utility.ChartsHelper.setDefaultBarChart(honeyChart);

        //Init and Load Segmented Control to Set Date Filter
        segmentedControl = view.findViewById(R.id.trends_segmented_control);
        SegmentHelper.setDefaultDateHelper(segmentedControl, getContext());

        //Load new Chart Data on segmented tap
        segmentedControl.setOnSegmentSelectRequestListener(segmentViewHolder -> {

            // Premium users get the tapped column stored as the global filter and all charts
            // reloaded. Others see the subscribe dialog, and the listener returns false.
            if (GPayHelper.checkPremium()) {

                Fx.selectedFilter = segmentViewHolder.getColumn();

                SegmentHelper.setSegmentedSwitchCase(segmentViewHolder.getColumn(), segmentedControl);

                loadCharts();
                return true;
            } else {

                SegmentHelper.showSubscribeDialog(TrendsFragmentDirections.actionChartsFragmentToSubscriptionFragment(),
                        getView(), getActivity());
                return false;
            }
        });

        return view;
    }

    /**
     * Fetch data and push it to Load Chart Method
     */
    public void loadCharts() {

        //Load honey amount of colonies
        loadHarvestGrapg();

        // Harvests load first because that call refreshes dateMap, which both average charts use
        // for their x positions.
        if (GPayHelper.checkPremium()) {

            //Load avg Graph for strenght and feeding
            loadAvgGraph(getStrDatGroup(), avgStrenghtChart);
            loadAvgGraph(getFeedDatGroup(), avgFeedChart);
        } else {


            //Load dummy data for strenght and feeding Graph
            loadAvgGraph(ChartsHelper.getDummyStr(), avgStrenghtChart);
            loadAvgGraph(ChartsHelper.getDummyFeeding(), avgFeedChart);

        }
    }

    /**
     * Collects harvests for each hive that has a colony id, then plots them as bars at x 0, 1, 2
     * and so on, with the weight as the height. In the non-premium branch the list is replaced
     * rather than extended, so the result is just the dummy list. If no hive has a colony id, the
     * chart gets an empty data set.
     */
    private void loadHarvestGrapg() {

        ArrayList<ActionHoneyHarvest> honeyHarvests = new ArrayList<>();

        List<Box> hives = Storage.getInstance().getHivesFromYard(yardId);

        for (Box h : hives) {

            if (!"".equals(h.getColonyId())) {

                if (Storage.getInstance().premiumDoc != null && Storage.getInstance().premiumDoc.isPremium()) {

                    honeyHarvests.addAll(Storage.getInstance().getHoneyHarvestsForColony(h.getColonyId()));
                } else {

                    honeyHarvests = ChartsHelper.getDummyharvests();
                }
            }
        }

        // Sorting uses ActionHoneyHarvest's own ordering and the reverse flips it, so bar 0 is the
        // last element of that ordering.
        Collections.sort(honeyHarvests);
        Collections.reverse(honeyHarvests);

        List<BarEntry> entries = new ArrayList<>();

        for (int i = 0; i < honeyHarvests.size(); i++) {

            ActionHoneyHarvest honeyHarvest = honeyHarvests.get(i);

            entries.add(new BarEntry(i, honeyHarvest.getWeight()));
        }

        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColor(Color.BLUE);

        BarData barData = new BarData(dataSet);

        honeyChart.setData(barData);
        honeyChart.invalidate();

        dataSet.setColor(getResources().getColor(R.color.colorAccent));

        loadDateMap();
    }

    /**
     * Rebuilds the day tables. It starts at Fx.timeFilter, read as milliseconds and divided down
     * to seconds, and steps one day (86400 seconds) at a time while still before the current time,
     * giving each formatted day the next index. For example, a start exactly three days before now
     * yields indexes 0, 1 and 2. A start at or after now leaves both maps empty, and then no line
     * chart point can be placed.
     */
    private void loadDateMap() {

        //Get Date in seconds
        long currentTime = Fx.getTimeInSeconds(Fx.getDate());

        //Start Date in seconds
        long startTime = Fx.timeFilter / 1000;

        int count = 0;

        dateMap.clear();
        mapDate.clear();

        long diff = startTime;

        //Iterate and add each Date to datamap
        while (diff < currentTime) {

            String date = sdf.format(new Date(diff * 1000));

            dateMap.put(date, (double) count);

            mapDate.put(count, date);

            //Add 1 day to diff
            diff = diff + 86400;

            count++;
        }

        System.out.println();
    }

    /**
     * Turns each inspection of every non-empty hive's colony into an AvgChartData holding the date
     * in seconds as a string and the strength value. A group is kept only if the colony exists. It
     * is marked invalid when the colony state is 0 or it has no inspections, which stops
     * loadAvgGraph carrying its last value forward to today.
     */
    private ArrayList<AvgChartDataGroup> getStrDatGroup() {

        List<Box> hives = Storage.getInstance().getHivesFromYard(yardId);

        ArrayList<AvgChartDataGroup> chartDataGroupList = new ArrayList<>();

        for (Box h : hives) {

            if (!h.isEmpty()) {

                AvgChartDataGroup dataGroup = new AvgChartDataGroup();

                List<ActionInspection> inspections = Storage.getInstance().getInspectionsforColony(h.getColonyId());

                for (ActionInspection in : inspections) {

                    AvgChartData item = new AvgChartData();

                    // The date is stored as a decimal string of seconds. loadAvgGraph parses it
                    // back with Integer.parseInt, so it must fit in an int.
                    item.setDate("" + Fx.getTimeInSeconds(in.getDateInspection()));
                    item.setId(in.getId());
                    item.setValue(in.getStrength());

                    dataGroup.getData().add(item);
                }

                Colony colony = Storage.getInstance().getColony(h.getColonyId());

                if (colony != null) {
                    if (colony.getState() == 0 || dataGroup.getData().isEmpty()) {
                        dataGroup.setValidData(false);
                    }
                    chartDataGroupList.add(dataGroup);
                }
            }
        }

        return chartDataGroupList;
    }

    /**
     * Returns a map with the same keys as the one given and every value 0.0. The TreeMap only
     * orders the copy, and the HashMap result does not keep that order.
     */
    private HashMap<String, Double> getDateValueHashMap(HashMap<String, Double> dateMap) {

        HashMap<String, Double> returnMap = new HashMap<>();

        Map<String, Double> treeMap = new TreeMap<String, Double>(dateMap);

        for (Map.Entry<String, Double> m : treeMap.entrySet()) {

            returnMap.put(m.getKey(), 0.0d);
        }

        return returnMap;
    }

    /**
     * Built the same way as getStrDatGroup, but each item carries the inspection's honey value
     * instead of strength.
     */
    private ArrayList<AvgChartDataGroup> getFeedDatGroup() {
        List<Box> hives = Storage.getInstance().getHivesFromYard(yardId);

        ArrayList<AvgChartDataGroup> chartDataGroupList = new ArrayList<>();

        for (Box h : hives) {
            if (!h.isEmpty()) {
                AvgChartDataGroup dataGroup = new AvgChartDataGroup();

                List<ActionInspection> inspections = Storage.getInstance().getInspectionsforColony(h.getColonyId());

                for (ActionInspection in : inspections) {
                    AvgChartData item = new AvgChartData();

                    item.setDate("" + Fx.getTimeInSeconds(in.getDateInspection()));
                    item.setId(in.getId());
                    item.setValue(in.getHoney());

                    dataGroup.getData().add(item);
                }

                Colony colony = Storage.getInstance().getColony(h.getColonyId());

                if (colony != null) {
                    if (colony.getState() == 0 || dataGroup.getData().isEmpty()) {
                        dataGroup.setValidData(false);
                    }
                    chartDataGroupList.add(dataGroup);
                }
            }
        }

        return chartDataGroupList;
    }

    /**
     * Loads Avg Chart including each values and avg values
     */
    private void loadAvgGraph(ArrayList<AvgChartDataGroup> groups, LineChart v) {

        //Init HashMap with data and count
        HashMap<String, Double> dataDateMap = getDateValueHashMap(dateMap);
        // dataDateMap sums the per-colony values for each day, and dataDateCounter counts how many
        // colonies added to that day. Both start at zero for each day in dateMap, so days outside
        // dateMap are never summed.
        HashMap<String, Double> dataDateCounter = getDateValueHashMap(dateMap);

        LineData lineData = new LineData();

        //Iterate through data groups
        for (AvgChartDataGroup data : groups) {

            //Get Data of the group
            ArrayList<AvgChartData> list = data.data;

            // The interpolation steps forward from each item to the next, so an item that lies
            // earlier in time than the one before it adds no in-between days.
            Collections.sort(list);

            List<Entry> entries = new ArrayList<>();

            //If list is empty jump over adding values
            if (!list.isEmpty()) {

                //Iterate trough inspections of group
                for (int i = 0; i < list.size(); i++) {

                    // Every item except the last is interpolated toward the next one. The last
                    // item is drawn, carried forward to today, only when the group is valid.
                    if (!isLast(list, i)) {

                        //Get inspection
                        AvgChartData inspection1 = list.get(i);

                        //Get next Inspection
                        AvgChartData inspection2 = list.get(i + 1);

                        //Calculate difference in days
                        int dayHop = (Integer.parseInt(inspection2.getDate()) - Integer.parseInt(inspection1.getDate())) / 86400;

                        // Example: strengths 4 and 10 six days apart give dayHop 6 and dayChange
                        // 1.0, so the days in between get 5, 6, 7, 8 and 9. Integer division turns
                        // a gap of under a day into 0, which keeps the change at 0.
                        double dayChange = 0.0d;

                        //If dayHop == 0 we have the same date
                        if (dayHop > 0) {

                            //Difference in value
                            int diff = inspection2.getValue() - inspection1.getValue();

                            //Calculate change per day
                            dayChange = (double) diff / dayHop;
                        }

                        Double amount = (double) inspection1.getValue();

                        /**
                         * If dateMap contains date it gets added to the list
                         * amount doesn't get changed until the next inspection
                         */

                        int date = Integer.parseInt(inspection1.getDate());

                        // Points go only on days present in dateMap. Inspections before the filter
                        // start still feed the interpolation but draw nothing until the first day
                        // in range.
                        if (dateMap.get(sdf.format(new Date(date * 1000L))) != null) {

                            entries.add(new Entry(dateMap.get(sdf.format(new Date(date * 1000L))).floatValue(), amount.floatValue()));

                            // Each day in range adds the colony's value to that day's total and 1
                            // to its count; the two are divided later to get the average.
                            dataDateMap.put(sdf.format(new Date(date * 1000L)), dataDateMap.get(sdf.format(new Date(date * 1000L))) + amount.floatValue());
                            dataDateCounter.put(sdf.format(new Date(date * 1000L)),
                                    dataDateCounter.get(sdf.format(new Date(date * 1000L))) + 1);
                        }

                        //Iterate over days between two inspections
                        for (int k = date + 86400; k < Integer.parseInt(inspection2.getDate()); k = k + 86400) {

                            //Add the day change to the last length
                            amount = amount + dayChange;

                            if (dateMap.get(sdf.format(new Date(k * 1000L))) != null) {

                                //If the key is in the datamap get the integer from it
                                //Add inspection amount to dataMap and add plus 1 to data counter
                                Double aDouble = dateMap.get(sdf.format(new Date(k * 1000L)));
                                entries.add(new Entry(aDouble.floatValue(), amount.floatValue()));
                                dataDateMap.put(sdf.format(new Date(k * 1000L)), dataDateMap.get(sdf.format(new Date(k * 1000L))) + amount.floatValue());
                                dataDateCounter.put(sdf.format(new Date(k * 1000L)),
                                        dataDateCounter.get(sdf.format(new Date(k * 1000L))) + 1);
                            }
                        }

                    } else if (data.isValidData) {

                        //Get last inspection
                        AvgChartData inspection1 = list.get(i);

                        // For the last inspection of a valid group, the same value is repeated on
                        // every day from its date up to and including now.
                        long currentTime = Fx.getTimeInSeconds(Fx.getDate());

                        //Iterate from last inspection to current day and add value to all days
                        for (int k = Integer.parseInt(inspection1.getDate()); k <= currentTime; k = k + 86400) {

                            Date date = new Date(k * 1000L);

                            String dateString = sdf.format(date);

                            if (dateMap.get(sdf.format(new Date(k * 1000L))) != null) {

                                //Add inspection amount to dataMap and add plus 1 to data counter
                                entries.add(new Entry(dateMap.get(sdf.format(new Date(k * 1000L))).floatValue(), inspection1.getValue()));
                                dataDateMap.put(sdf.format(new Date(k * 1000L)), dataDateMap.get(sdf.format(new Date(k * 1000L))) + inspection1.getValue());
                                dataDateCounter.put(sdf.format(new Date(k * 1000L)),
                                        dataDateCounter.get(sdf.format(new Date(k * 1000L))) + 1);
                            }
                        }
                    }
                }
            }

            // Each group becomes its own grey smoothed line without point circles, even when it
            // has no entries.
            LineDataSet dataSet = new LineDataSet(entries, "Strength");
            dataSet.setColor(Color.GRAY);
            dataSet.setDrawCircles(false);
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            dataSet.setHighlightEnabled(true);

            lineData.setHighlightEnabled(true);

            lineData.addDataSet(dataSet);
        }


        List<Entry> entries = new ArrayList<>();

        // The TreeMap orders days by their yyyy-MM-dd key, which is chronological, so the average
        // points are added in x order.
        Map<String, Double> treemap = new TreeMap<String, Double>(dataDateMap);

        for (Map.Entry<String, Double> m : treemap.entrySet()) {

            if (m.getKey() != null) {

                // Days with no contributions are skipped, which avoids dividing by zero.
                if (dataDateCounter.get(m.getKey()) > 0) {
                    Double aDouble = dateMap.get(m.getKey());

                    Double avg = 0D;
                    double value = m.getValue() / dataDateCounter.get(m.getKey());
                    avg = value;

                    // For example, values 4 and 6 from two colonies give 10 / 2 = 5.0. Only
                    // positive means are drawn, so a day averaging 0 or less leaves a gap in the
                    // accent line.
                    if (avg > 0) {

                        entries.add(new Entry(aDouble.floatValue(), avg.floatValue()));
                    }
                }
            }
        }

        LineDataSet lineDataSet = new LineDataSet(entries, "AVG");
        lineDataSet.setColor(getResources().getColor(R.color.colorAccent));
        lineDataSet.setLineWidth(2f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        lineData.addDataSet(lineDataSet);

        v.setData(lineData);
        v.invalidate();

        // A new marker is attached on each load and shares mapDate, so a touched point shows the
        // day string for its x index.
        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view, mapDate);
        mv.setChartView(v);
        v.setMarker(mv);
    }

    /**
     * True when i is the final index; for an empty list, no index reaches this check.
     */
    private Boolean isLast(ArrayList<AvgChartData> chartData, int i) {

        return i == chartData.size() - 1;
    }
}
