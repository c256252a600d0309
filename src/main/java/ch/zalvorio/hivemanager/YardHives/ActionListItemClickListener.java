/*
 * Callback reporting the adapter position of a tapped action-list row.
 */
package ch.zalvorio.hivemanager.YardHives;

public interface ActionListItemClickListener {
    public void onItemClick(int position);
}
