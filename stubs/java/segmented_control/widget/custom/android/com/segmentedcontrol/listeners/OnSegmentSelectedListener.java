// Stand-in for the listener of the same name in the SegmentedControl library
// (JitPack com.github.RobertApikyan:SegmentedControl), which no registry serves.
// Written for this project from its callers; only what the app uses.
package segmented_control.widget.custom.android.com.segmentedcontrol.listeners;

import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;

/**
 * Told after a segment has been selected, by a tap or by SegmentedControl.setSelectedSegment.
 * isSelected is always true in this stand-in (only the newly selected segment is reported);
 * isReselected is true when a tap hits the segment that was already selected.
 */
public interface OnSegmentSelectedListener {
    void onSegmentSelected(SegmentViewHolder<?> segmentViewHolder, boolean isSelected, boolean isReselected);
}
