/*
 * Supplies the segmented control with string segments, inflating segment_item for each view holder
 * and wrapping it in AppSegmentViewHolder.
 */
package ch.zalvorio.hivemanager.SegmentControl;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import ch.zalvorio.hivemanager.R;

import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentAdapter;

public class AppSegmentAdapter extends SegmentAdapter<String, AppSegmentViewHolder> {
    @Override
    protected AppSegmentViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new AppSegmentViewHolder(inflater.inflate(R.layout.segment_item,null));
    }
}
