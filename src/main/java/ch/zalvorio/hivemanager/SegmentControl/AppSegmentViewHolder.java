/*
 * Holds one segment's view. The text view is looked up once in the constructor, and each bind
 * writes the segment's string into it.
 */
package ch.zalvorio.hivemanager.SegmentControl;

import android.view.View;
import android.widget.TextView;

import ch.zalvorio.hivemanager.R;

import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;

public class AppSegmentViewHolder extends SegmentViewHolder<String>{

    TextView textView;

    public AppSegmentViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.segment_text_view);
    }

    @Override
    protected void onSegmentBind(String string) {
        textView.setText(string);
    }

}
