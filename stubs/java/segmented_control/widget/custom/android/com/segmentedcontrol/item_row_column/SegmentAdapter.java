// Stand-in for the class of the same name in the SegmentedControl library
// (JitPack com.github.RobertApikyan:SegmentedControl), which no registry serves.
// Written for this project from its callers; only what the app uses plus what the widget needs.
package segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Creates one view holder per segment. Subclasses implement onCreateViewHolder; the widget calls
 * createViewHolder.
 */
public abstract class SegmentAdapter<D, VH extends SegmentViewHolder<D>> {

    protected abstract VH onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType);

    /** Called by SegmentedControl for each segment. */
    public final VH createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        VH holder = onCreateViewHolder(layoutInflater, viewGroup, viewType);
        if (holder == null) {
            throw new IllegalStateException(getClass().getName() + ".onCreateViewHolder returned null");
        }
        return holder;
    }
}
