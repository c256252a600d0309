// Stand-in for the class of the same name in the SegmentedControl library
// (JitPack com.github.RobertApikyan:SegmentedControl), which no registry serves.
// Written for this project from its callers; only what the app uses plus what the widget needs.
package segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column;

import android.view.View;

/**
 * Holds the view of one segment, the data bound to it, its column (the segment index, since the
 * control is a single row) and whether it is selected.
 */
public abstract class SegmentViewHolder<D> {

    private final View itemView;
    private D segmentData;
    private int column = -1;
    private boolean selected;

    public SegmentViewHolder(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }

    /** Shows the given data in the item view. */
    protected abstract void onSegmentBind(D segmentData);

    public View getItemView() {
        return itemView;
    }

    /** Index of the segment in the row (0 for the first). */
    public int getColumn() {
        return column;
    }

    /** The control is always one row. */
    public int getRow() {
        return 0;
    }

    public D getSegmentData() {
        return segmentData;
    }

    public boolean isSelected() {
        return selected;
    }

    /** Called by SegmentedControl: stores the data and column and calls onSegmentBind. */
    public final void bindSegment(D segmentData, int column) {
        this.segmentData = segmentData;
        this.column = column;
        onSegmentBind(segmentData);
    }

    /** Called by SegmentedControl when the selection changes. */
    public final void setSegmentSelected(boolean selected) {
        this.selected = selected;
        itemView.setSelected(selected);
    }
}
