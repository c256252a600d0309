/*
 * Shows four pie charts for one yard: harvested honey weight by honey type, and queen counts by
 * race, year and marking color. setYardId loads the yard's hives and a queen list into fields that
 * the loaders read. onCreateView styles the charts, fills them through loadCharts and animates
 * them once, so the charts show whatever those fields hold at that moment. Users without premium
 * see generated sample harvests and queens from ChartsHelper. For them, tapping a segment of the
 * date filter opens a subscribe dialog instead of reloading the charts.
 */
package ch.zalvorio.hivemanager.Statistics;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;

import ch.zalvorio.hivemanager.Models.Actions.ActionHoneyHarvest;
import ch.zalvorio.hivemanager.Models.Box;
import ch.zalvorio.hivemanager.Models.Colony;
import ch.zalvorio.hivemanager.Models.Queen;
import ch.zalvorio.hivemanager.R;
import ch.zalvorio.hivemanager.Settings.Profile.GPayHelper;
import ch.zalvorio.hivemanager.Storage.Storage;
import ch.zalvorio.hivemanager.Utility.Fx;
import ch.zalvorio.hivemanager.Utility.SegmentHelper;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectRequestListener;

public class ChartsFragment extends Fragment {

    /**
     * Date-range filter shown above the charts; only premium users may change its selection.
     */
    SegmentedControl segmentedControl;

    /**
     * Hives of the current yard, loaded by setYardId; the honey chart looks up one colony per
     * hive.
     */
    private ArrayList<Box> hives = new ArrayList<>();
    /**
     * Queens counted by the race, year and color charts; every chart loop skips any null entry.
     */
    private ArrayList<Queen> queens = new ArrayList<>();
    private String yardId = "";

    private PieChart honeyTypeChart, queenColorChart, queenRacesChart, queenYearChart;
    /**
     * Bold font for value and entry labels; it must be loaded before any chart is styled or
     * filled, because those steps pass it to the charts.
     */
    private Typeface tf;

    /**
     * Replaces both lists for the given yard. Sample queens are the default; premium users instead
     * get one queen lookup per hive whose colony exists, so three such hives yield three entries.
     * Charts that are already drawn are not reloaded here.
     */
    public void setYardId(String id) {
        this.yardId = id;
        hives = Storage.getInstance().getHivesFromYard(this.yardId);
        queens = ChartsHelper.getDummyQueens();

        if (GPayHelper.checkPremium()) {
            // Premium users see their own queens instead of the sample data
            queens = new ArrayList<>();
            // Hives without a stored colony add nothing, so the queen list can be shorter than the
            // hive list.
            for (Box hive: hives) {
                Colony col = Storage.getInstance().getColony(hive.getColonyId());

                if (col != null) {
                    Queen q = Storage.getInstance().getQueenForColony(col.getId());
                    queens.add(q);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_charts, container, false);

        honeyTypeChart = view.findViewById(R.id.honey_type_pieChart);
        queenRacesChart = view.findViewById(R.id.queen_race_pieChart);
        queenYearChart = view.findViewById(R.id.queen_year_pieChart);
        queenColorChart = view.findViewById(R.id.queen_color_pieChart);
        // The font is loaded before the styling calls below, which read it.
        tf = ResourcesCompat.getFont(getContext(), R.font.nunito_bold);
        // Three charts share the plain style. The color chart gets its own style because its
        // slices carry no entry labels.
        setPieChart(honeyTypeChart);
        setPieChart(queenRacesChart);
        setPieChart(queenYearChart);
        setColorPieChart(queenColorChart);
        // Charts are filled from the current hives and queens fields, so setYardId must already
        // have run for any data to show.
        loadCharts();

        segmentedControl = view.findViewById(R.id.charts_segmented_control);
        SegmentHelper.setDefaultDateHelper(segmentedControl, getContext());

        segmentedControl.setOnSegmentSelectRequestListener(new OnSegmentSelectRequestListener() {
            @Override
            public boolean onSegmentSelectRequest(SegmentViewHolder segmentViewHolder) {
                // Returning false rejects the tap, so the selection stays unchanged while the
                // subscribe dialog opens. A missing premium document counts as not premium.
                if (Storage.getInstance().premiumDoc == null || !Storage.getInstance().premiumDoc.isPremium()) {
                    NavDirections directions = TrendsFragmentDirections.actionChartsFragmentToSubscriptionFragment();
                    SegmentHelper.showSubscribeDialog(directions, getView(), getActivity());
                    return false;
                }

                // The chosen column is stored in the shared static Fx.selectedFilter, then the
                // control is updated and all four charts are rebuilt.
                Fx.selectedFilter = segmentViewHolder.getColumn();
                SegmentHelper.setSegmentedSwitchCase(segmentViewHolder.getColumn(), segmentedControl);
                loadCharts();
                return true;
            }
        });
        // The animation runs only when the view is created; reloads from the segment control
        // redraw without it.
        animateCharts();
        return view;
    }

    /**
     * Rebuilds every chart from the current fields; each loader replaces its chart's data.
     */
    private void loadCharts() {
        loadHoneyTypeChart();
        loadQueenRaceChart();
        loadQueenYearChart();
        loadQueenColorChart();
    }

    /**
     * Each chart grows along Y over 1400 milliseconds with ease-in-out. All four chart fields must
     * already be set, so call this only after onCreateView.
     */
    public void animateCharts() {
        honeyTypeChart.animateY(1400, Easing.EaseInOutQuad);
        queenRacesChart.animateY(1400, Easing.EaseInOutQuad);
        queenYearChart.animateY(1400, Easing.EaseInOutQuad);
        queenColorChart.animateY(1400, Easing.EaseInOutQuad);
    }

    /**
     * Sets a legend placement and then disables the legend, and hides the description text, so
     * slices are named only by their entry labels.
     */
    private void setPieChart(PieChart chart) {
        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setEnabled(false);
        Description description = chart.getDescription();
        description.setEnabled(false);

    }

    /**
     * Leaves the legend enabled and gives the hole the screen background color.
     */
    private void setColorPieChart(PieChart chart) {
        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);
        chart.setHoleColor(getResources().getColor(R.color.background));
        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTypeface(tf);
        chart.setEntryLabelTextSize(12f);
        Description description = chart.getDescription();
        description.setEnabled(false);

    }

    /**
     * Builds one data set from the entries with the default color array, which repeats when there
     * are more slices than colors. Labels are drawn outside the slices on leader lines. Values
     * show as percentages of the chart total, so a slice of 20 out of 80 reads as 25 percent. An
     * empty entry list yields a chart with no slices.
     */
    private void loadPieChart(ArrayList<PieEntry> entries, PieChart chart) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        chart.setEntryLabelColor(Color.BLACK);
        dataSet.setColors(getResources().getIntArray(R.array.defaultChartColors));
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        chart.setUsePercentValues(true);
        data.setValueFormatter(new PercentFormatter(chart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(tf);
        chart.setData(data);

        // Clearing any highlight before the redraw keeps a previously selected slice from pointing
        // into the new data.
        chart.highlightValues(null);
        chart.invalidate();
    }

    /**
     * Sums harvest weight per honey type over every hive of the yard that has a colony. Users
     * without premium get a fresh random sample set for each such hive, so two hives add two
     * sample sets. Premium users get the colony's stored harvests. Type codes 0 to 7 feed eight
     * totals, and any other code is ignored.
     */
    public void loadHoneyTypeChart(){
        ArrayList<PieEntry> entries = new ArrayList<>();

        int blossomCount = 0, forestCount = 0, rapeCount = 0, acaciaCount = 0, chestnutCount = 0, lavenderCount = 0, eucalyptusCount = 0, otherCount = 0;

        for (Box box : hives) {
            Colony col = Storage.getInstance().getColony(box.getColonyId());
            if (col != null) {
                ArrayList<ActionHoneyHarvest> list = ChartsHelper.getDummyharvests();

                if (GPayHelper.checkPremium()) {
                    list = Storage.getInstance().getHoneyHarvestsForColony(col.getId());
                }

                for (ActionHoneyHarvest h : list) {
                        // Example: two type 1 harvests weighing 12 and 8 give a forest total of
                        // 20.
                        switch (h.getHoneyType()) {
                            case 0:
                                blossomCount += h.getWeight();
                                break;
                            case 1:
                                forestCount += h.getWeight();
                                break;
                            case 2:
                                rapeCount += h.getWeight();
                                break;
                            case 3:
                                acaciaCount += h.getWeight();
                                break;
                            case 4:
                                chestnutCount += h.getWeight();
                                break;
                            case 5:
                                lavenderCount += h.getWeight();
                                break;
                            case 6:
                                eucalyptusCount += h.getWeight();
                                break;
                            case 7:
                                otherCount += h.getWeight();
                        }
                    }
            }
        }

        // Only types with a positive total get a slice, in the fixed order below; with no harvests
        // at all the chart is left empty.
        if (blossomCount > 0) {
            entries.add(new PieEntry(blossomCount, getResources().getString(R.string.honeyTypeBlossom)));
        }

        if (forestCount > 0) {
            entries.add(new PieEntry(forestCount, getResources().getString(R.string.honeyTypeForest)));
        }

        if (rapeCount > 0) {
            entries.add(new PieEntry(rapeCount, getResources().getString(R.string.honeyTypeRape)));
        }

        if (acaciaCount > 0) {
            entries.add(new PieEntry(acaciaCount, getResources().getString(R.string.honeyTypeAcacia)));
        }

        if (chestnutCount > 0) {
            entries.add(new PieEntry(chestnutCount, getResources().getString(R.string.honeyTypeChestnut)));
        }

        if (lavenderCount > 0) {
            entries.add(new PieEntry(lavenderCount, getResources().getString(R.string.honeyTypeLavender)));
        }

        if (eucalyptusCount > 0) {
            entries.add(new PieEntry(eucalyptusCount, getResources().getString(R.string.honeyTypeEucalyptus)));
        }

        if (otherCount > 0) {
            entries.add(new PieEntry(otherCount, getResources().getString(R.string.honeyTypeOther)));
        }

        loadPieChart(entries, honeyTypeChart);
    }

    /**
     * Counts non-null queens per race code 0 to 8 and ignores other codes. Slices follow the order
     * of the checks below, so unknown (7) comes before capensis (8), and a race with no queens
     * gets no slice.
     */
    public void loadQueenRaceChart() {
        ArrayList<PieEntry> entries = new ArrayList<>();
        int amMellifera = 0, amIberica = 0, amCarnica = 0, amLigustica = 0, amScutellata = 0, buckfast = 0, amElgon = 0, unknown = 0, amCapensis = 0;
        for (Queen queen : queens) {
            if (queen != null) {
                switch (queen.getQueenRace()){
                    case 0:
                        amMellifera++;
                        break;
                    case 1:
                        amIberica++;
                        break;
                    case 2:
                        amCarnica++;
                        break;
                    case 3:
                        amLigustica++;
                        break;
                    case 4:
                        amScutellata++;
                        break;
                    case 5:
                        buckfast++;
                        break;
                    case 6:
                        amElgon++;
                        break;
                    case 7:
                        unknown++;
                        break;
                    case 8:
                        amCapensis++;
                }
            }

        }

        if (amMellifera > 0) {
            entries.add(new PieEntry(amMellifera, getResources().getString(R.string.queenAMMellifera)));
        }

        if (amIberica > 0) {
            entries.add(new PieEntry(amIberica, getResources().getString(R.string.queenAMIberica)));
        }

        if (amCarnica > 0) {
            entries.add(new PieEntry(amCarnica, getResources().getString(R.string.queenAMCarnica)));
        }

        if (amLigustica > 0) {
            entries.add(new PieEntry(amLigustica, getResources().getString(R.string.queenAMLigustica)));
        }

        if (amScutellata > 0) {
            entries.add(new PieEntry(amScutellata, getResources().getString(R.string.queenAMScutellata)));
        }

        if (buckfast > 0) {
            entries.add(new PieEntry(buckfast, getResources().getString(R.string.queenBuckfast)));
        }

        if (amElgon > 0) {
            entries.add(new PieEntry(amElgon, getResources().getString(R.string.queenAMElgon)));
        }

        if (unknown > 0) {
            entries.add(new PieEntry(unknown, getResources().getString(R.string.queenUnknown)));
        }

        if (amCapensis > 0) {
            entries.add(new PieEntry(amCapensis, getResources().getString(R.string.queenAMCapensis)));
        }

        loadPieChart(entries, queenRacesChart);
    }

    /**
     * Counts queens per year and makes one slice per distinct year, labelled with the year as
     * text. Example: years 2015, 2015 and 2017 give slices of 2 and 1. The slice order is the
     * HashMap iteration order, which is not sorted.
     */
    public void loadQueenYearChart() {
        ArrayList<PieEntry> entries = new ArrayList<>();
        Map<Integer, Integer> dataMap = new HashMap<Integer, Integer>();

        for (Queen queen : queens) {
           if (queen != null) {
               if (dataMap.get(queen.getQueenYear()) != null) {
                   dataMap.put(queen.getQueenYear(), dataMap.get(queen.getQueenYear()) + 1);
               } else {
                   dataMap.put(queen.getQueenYear(), 1);
               }
           }
        }

        for (Map.Entry<Integer, Integer> entry: dataMap.entrySet()) {
            entries.add(new PieEntry(entry.getValue(),entry.getKey() + ""));
        }

        loadPieChart(entries, queenYearChart);

    }

    /**
     * Builds this chart itself instead of using loadPieChart, because each slice must line up with
     * a fixed color. Color indexes 0 to 4 are seeded with zero, so all five get an entry even with
     * no queens. The TreeMap sorts keys ascending, so slice i takes entry i of both the name array
     * and the queenColors color array. The sample queens, one per color, give five slices of 20
     * percent each.
     */
    public void loadQueenColorChart(){
        ArrayList<PieEntry> entries = new ArrayList<>();
        Map<Integer, Integer> dataMap = new HashMap<>();


        for (int i = 0; i <= 4; i++) {
            dataMap.put(i, 0);
        }

        for (Queen queen: queens) {
            if (queen != null) {
                if (dataMap.get(queen.getQueenColor()) != null) {
                    dataMap.put(queen.getQueenColor(), dataMap.get(queen.getQueenColor()) + 1);
                } else {
                    dataMap.put(queen.getQueenColor(), 1);
                }
            }

        }

        Map<Integer, Integer> map = new TreeMap<>(dataMap);
        String[] queenColors = getResources().getStringArray(R.array.queenColor_array);

        for (Map.Entry<Integer, Integer> entry: map.entrySet()) {
            // Names are looked up by color index, so the order of the name array must match the
            // color codes.
            if (queenColors[entry.getKey()] != null) {
                entries.add(new PieEntry(entry.getValue(),queenColors[entry.getKey()]));
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // Entry labels are turned off, so the legend left enabled by setColorPieChart is what
        // names the colors.
        queenColorChart.setDrawEntryLabels(false);
        queenColorChart.setUsePercentValues(true);

        dataSet.setColors(getResources().getIntArray(R.array.queenColors));
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(queenColorChart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(tf);
        queenColorChart.setData(data);

        queenColorChart.highlightValues(null);

        queenColorChart.invalidate();

    }
}
