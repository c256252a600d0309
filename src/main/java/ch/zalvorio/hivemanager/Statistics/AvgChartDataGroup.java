/*
 * Holds one series of average-chart points together with a validity flag. The flag starts true and
 * the list starts empty, and both fields are public and settable.
 */
package ch.zalvorio.hivemanager.Statistics;

import java.util.ArrayList;

public class AvgChartDataGroup {

    public Boolean isValidData;
    public ArrayList<AvgChartData> data = new ArrayList<>();

    public AvgChartDataGroup() {
        isValidData = true;
    }

    public Boolean getValidData() {
        return isValidData;
    }

    public void setValidData(Boolean isValidData) {
        this.isValidData = isValidData;
    }

    public ArrayList<AvgChartData> getData() {
        return data;
    }

    public void setData(ArrayList<AvgChartData> data) {
        this.data = data;
    }
}
