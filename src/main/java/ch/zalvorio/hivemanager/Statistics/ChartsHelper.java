/*
 * Generates sample data: four honey harvests, two sets of four average series with different value
 * ranges, and five queens. Weights and average values come from a new Random on each call, so
 * every call returns different numbers. Ids, harvest dates and queen fields are fixed.
 * ChartsFragment shows the harvests and queens to users without premium in place of stored
 * records.
 */
package ch.zalvorio.hivemanager.Statistics;

import ch.zalvorio.hivemanager.Models.Actions.ActionHoneyHarvest;
import ch.zalvorio.hivemanager.Models.Queen;
import ch.zalvorio.hivemanager.Utility.Fx;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class ChartsHelper {

    /**
     * Returns four harvests with honey types 1 to 4 and whole-number weights. (nextInt(40) + 30)
     * spans 30 to 69, and times 5 over 10 with integer division gives 15 to 34; for example 69
     * gives 345 / 10 = 34. The (nextInt(20) + 20) form gives 10 to 19.
     */
    public static ArrayList<ActionHoneyHarvest> getDummyharvests() {
        ArrayList<ActionHoneyHarvest> data = new ArrayList<>();
        Random r = new Random();
        ActionHoneyHarvest dummyharvest = new ActionHoneyHarvest();

        dummyharvest.setId("dummyHarvest-01");
        dummyharvest.setTypeAction("harvest");
        dummyharvest.setColonyId("dummyCol-01");
        dummyharvest.setUserId("");
        dummyharvest.setDateAdded("date");
        dummyharvest.setDateAction("2020-05-03T09:16:47");
        dummyharvest.setHoneyType(1);
        dummyharvest.setWeight(((r.nextInt(40) + 30)) * 5 / 10);
        dummyharvest.setNew(true);
        data.add(dummyharvest);

        ActionHoneyHarvest dummyharvest2 = new ActionHoneyHarvest();

        dummyharvest2.setId("dummyHarvest-02");
        dummyharvest2.setTypeAction("harvest");
        dummyharvest2.setColonyId("dummyCol-01");
        dummyharvest2.setUserId("");
        dummyharvest2.setDateAdded("date");
        dummyharvest2.setDateAction("2020-05-20T09:16:47");
        dummyharvest2.setHoneyType(2);
        dummyharvest2.setWeight(((r.nextInt(20) + 20)) * 5 / 10);
        dummyharvest2.setNew(true);
        data.add(dummyharvest2);

        ActionHoneyHarvest dummyharvest3 = new ActionHoneyHarvest();

        dummyharvest3.setId("dummyHarvest-03");
        dummyharvest3.setTypeAction("harvest");
        dummyharvest3.setColonyId("dummyCol-03");
        dummyharvest3.setUserId("");
        dummyharvest3.setDateAdded("date");
        dummyharvest3.setDateAction("2020-06-07T09:16:47");
        dummyharvest3.setHoneyType(3);
        dummyharvest3.setWeight(((r.nextInt(20) + 20)) * 5 / 10);
        dummyharvest3.setNew(true);
        data.add(dummyharvest3);


        ActionHoneyHarvest dummyharvest4 = new ActionHoneyHarvest();

        dummyharvest4.setId("dummyHarvest-04");
        dummyharvest4.setTypeAction("harvest");
        dummyharvest4.setColonyId("dummyCol-04");
        dummyharvest4.setUserId("");
        dummyharvest4.setDateAdded("date");
        dummyharvest4.setDateAction("2020-07-23T09:16:47");
        dummyharvest4.setHoneyType(4);
        dummyharvest4.setWeight(((r.nextInt(40) + 30)) * 5 / 10);
        dummyharvest4.setNew(true);
        data.add(dummyharvest4);


        return data;
    }

    /**
     * Builds four groups of eleven points. Point i is dated at the current epoch second plus
     * 2678400 * i minus 31536000 seconds, so the offsets run from -31536000 at i = 0 up to
     * -4752000 at i = 10. The first value is 60 to 79, points 1 to 4 each add 3 or 4, and points 5
     * to 10 each change by -3 to +3.
     */
    public static ArrayList<AvgChartDataGroup> getDummyFeeding() {
        ArrayList<AvgChartDataGroup> dataGroups = new ArrayList<>();
        Random r = new Random();

        for (int g = 0; g < 4; g++) {
            AvgChartDataGroup dataGroup = new AvgChartDataGroup();

            for (int i = 0; i < 11; i++) {
                AvgChartData data = new AvgChartData();
                String date = Fx.getDateFromSeconds(new Date().getTime() / 1000 + ((2678400 * i) - 31536000));
                if (i == 0) {
                    data.setId("dummAvgData-" + i);
                    data.setDate(date);
                    data.setValue(r.nextInt(20) + 60);
                } else if (i > 0 && i < 5) {
                    // Reading point i - 1 works because each point is appended at the end of the
                    // loop body before the next one is built.
                    int value = dataGroup.getData().get(i - 1).getValue() + r.nextInt(2) + 3;

                    data.setId("dummAvgData-" + i);
                    data.setDate(date);
                    data.setValue(value);
                } else {
                    int value = dataGroup.getData().get(i - 1).getValue() - r.nextInt(7) + 3;

                    data.setId("dummAvgData-" + i);
                    data.setDate(date);
                    data.setValue(value);
                }
                dataGroup.data.add(data);
            }
            dataGroups.add(dataGroup);
        }
        return dataGroups;
    }

    /**
     * Uses the same date layout as getDummyFeeding, with a start of 40 to 59, rises of 5 to 9 for
     * points 1 to 4, and drops of 0 to 9 for points 5 to 10. Example: a start of 50 with four
     * rises of 7 reaches 78, and later points can only stay level or fall.
     */
    public static ArrayList<AvgChartDataGroup> getDummyStr() {
        ArrayList<AvgChartDataGroup> dataGroups = new ArrayList<>();
        Random r = new Random();

        for (int g = 0; g < 4; g++) {
            AvgChartDataGroup dataGroup = new AvgChartDataGroup();

            for (int i = 0; i < 11; i++) {
                AvgChartData data = new AvgChartData();
                String date = Fx.getDateFromSeconds(new Date().getTime() / 1000 + ((2678400 * i) - 31536000));
                if (i == 0) {
                    data.setId("dummAvgData-" + i);
                    data.setDate(date);
                    data.setValue(r.nextInt(20) + 40);
                } else if (i > 0 && i < 5) {
                    int value = dataGroup.getData().get(i - 1).getValue() + r.nextInt(5) + 5;

                    data.setId("dummAvgData-" + i);
                    data.setDate(date);
                    data.setValue(value);
                } else {
                    int value = dataGroup.getData().get(i - 1).getValue() - r.nextInt(10) + 0;

                    data.setId("dummAvgData-" + i);
                    data.setDate(date);
                    data.setValue(value);
                }
                dataGroup.data.add(data);
            }
            dataGroups.add(dataGroup);
        }
        return dataGroups;
    }

    /**
     * Returns five queens where queen i has color i, race i and year 2015 + i. Each color and race
     * from 0 to 4 occurs once, the years run 2015 to 2019, and colony ids are empty.
     */
    public static ArrayList<Queen> getDummyQueens() {
        ArrayList<Queen> data = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            Queen queen = new Queen();
            queen.setColonyId("");
            queen.setDateAction("");
            queen.setQueenColor(i);
            queen.setQueenRace(i);
            queen.setQueenYear(i + +2015);
            data.add(queen);
        }

        return data;
    }
}
