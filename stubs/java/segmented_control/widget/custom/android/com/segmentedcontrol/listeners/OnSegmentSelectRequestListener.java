// Stand-in for the listener of the same name in the SegmentedControl library
// (JitPack com.github.RobertApikyan:SegmentedControl), which no registry serves.
// Written for this project from its callers; only what the app uses.
package segmented_control.widget.custom.android.com.segmentedcontrol.listeners;

import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;

/**
 * Asked before a tapped segment becomes selected. Returning false vetoes the change and the
 * current selection stays as it is.
 */
public interface OnSegmentSelectRequestListener {
    boolean onSegmentSelectRequest(SegmentViewHolder<?> segmentViewHolder);
}
