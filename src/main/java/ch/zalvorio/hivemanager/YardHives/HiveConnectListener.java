/*
 * Callback for a chart-button press, given an item id and colony.
 */
package ch.zalvorio.hivemanager.YardHives;

public interface HiveConnectListener {
    void onChartButttonClick(String itemId, String bienenKolonie);
}
