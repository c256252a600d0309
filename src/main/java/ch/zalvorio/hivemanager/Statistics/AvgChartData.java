package ch.zalvorio.hivemanager.Statistics;

/**
 * One point of an average chart series: a date and the value measured on it. The date is epoch
 * seconds written as a decimal string (e.g. "1588497407"), and the natural order is by that number,
 * oldest first.
 */
public class AvgChartData implements Comparable<AvgChartData> {

    private String id = "";
    private String date = "0";
    private int value = 0;

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Compares the dates as numbers, not as text, so "999" comes before "1000".
     */
    @Override
    public int compareTo(AvgChartData other) {
        return Long.compare(Long.parseLong(this.date), Long.parseLong(other.date));
    }
}
