// Stand-in for the SegmentedControl widget of the SegmentedControl library
// (JitPack com.github.RobertApikyan:SegmentedControl), which no registry serves.
// Written for this project from its callers; only the members the app uses.
package segmented_control.widget.custom.android.com.segmentedcontrol;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentAdapter;
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectRequestListener;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectedListener;

/**
 * A single horizontal row of segments. The segment data come from addSegments, the views from
 * the adapter (one view holder per segment, bound with onSegmentBind). Data and adapter may be
 * given in either order; the row is built once both are there.
 *
 * A tap first asks the OnSegmentSelectRequestListener (false vetoes), then selects the segment
 * and tells every OnSegmentSelectedListener (isReselected is true when the tapped segment was
 * already selected). setSelectedSegment selects and tells the listeners too, also before the
 * views exist: the index is remembered and shown once the row is built.
 *
 * The selected segment gets the focused background colour, the others a plain (transparent)
 * background. setRadius rounds the outer corners, in dp.
 */
public class SegmentedControl<D> extends LinearLayout {

    private static final int DEFAULT_FOCUSED_COLOR = 0xFFDDDDDD;
    private static final int DEFAULT_BORDER_COLOR = 0xFFBDBDBD;

    private final List<D> segments = new ArrayList<>();
    private final List<SegmentViewHolder<D>> holders = new ArrayList<>();
    private final List<OnSegmentSelectedListener> selectedListeners = new ArrayList<>();

    private SegmentAdapter<D, ? extends SegmentViewHolder<D>> adapter;
    private OnSegmentSelectRequestListener requestListener;

    private int selectedIndex = -1;
    private int columnCount = 0;
    private int radiusDp = 0;
    private boolean distributeEvenly = false;
    private int focusedBackgroundColor = DEFAULT_FOCUSED_COLOR;
    private int plainBackgroundColor = Color.TRANSPARENT;
    private Typeface typeface;

    public SegmentedControl(Context context) {
        super(context);
        init();
    }

    public SegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SegmentedControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        updateOwnBackground();
    }

    // ---------------------------------------------------------------- configuration

    /** Number of columns of the row. Segments share the width as if there were this many. */
    public void setColumnCount(int columnCount) {
        this.columnCount = Math.max(0, columnCount);
        if (!holders.isEmpty()) {
            rebuild();
        }
    }

    /** Corner radius of the outer corners, in dp. */
    public void setRadius(int radius) {
        this.radiusDp = Math.max(0, radius);
        updateOwnBackground();
        refreshSegmentBackgrounds();
    }

    /** When true every segment gets the same width; otherwise each is as wide as its content. */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
        if (!holders.isEmpty()) {
            rebuild();
        }
    }

    /** Appends segments. Their views are created once an adapter is set. */
    public void addSegments(D[] segmentData) {
        if (segmentData == null) {
            return;
        }
        segments.addAll(Arrays.asList(segmentData));
        rebuild();
    }

    public void setAdapter(SegmentAdapter<D, ? extends SegmentViewHolder<D>> adapter) {
        this.adapter = adapter;
        rebuild();
    }

    public void setFocusedBackgroundColor(int color) {
        this.focusedBackgroundColor = color;
        refreshSegmentBackgrounds();
    }

    /** Applied to every TextView of every segment view. */
    public void setTypeFace(Typeface typeface) {
        this.typeface = typeface;
        for (SegmentViewHolder<D> holder : holders) {
            applyTypeface(holder.getItemView());
        }
    }

    public void setOnSegmentSelectRequestListener(OnSegmentSelectRequestListener listener) {
        this.requestListener = listener;
    }

    public void addOnSegmentSelectListener(OnSegmentSelectedListener listener) {
        if (listener != null && !selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    // ---------------------------------------------------------------- selection

    /**
     * Selects the segment at index and tells the selected listeners (isSelected true,
     * isReselected false). The request listener is not asked. A negative index, or an index past
     * the known segments, is ignored. Before the segment views exist the index is remembered,
     * the listeners get a holder that carries the column (and the data, if already added), and
     * the selection is shown when the views are built.
     */
    public void setSelectedSegment(int index) {
        if (index < 0) {
            return;
        }
        if (!segments.isEmpty() && index >= segments.size()) {
            return;
        }
        selectedIndex = index;
        SegmentViewHolder<D> holder;
        if (index < holders.size()) {
            refreshSelection();
            holder = holders.get(index);
        } else {
            holder = new DetachedHolder<>(getContext());
            holder.bindSegment(index < segments.size() ? segments.get(index) : null, index);
            holder.setSegmentSelected(true);
        }
        notifySelected(holder, false);
    }

    /** Index of the selected segment, or -1 when none is selected. */
    public int getSelectedSegment() {
        return selectedIndex;
    }

    private void onSegmentClicked(SegmentViewHolder<D> holder) {
        if (requestListener != null && !requestListener.onSegmentSelectRequest(holder)) {
            return;
        }
        int index = holder.getColumn();
        boolean reselected = index == selectedIndex;
        selectedIndex = index;
        refreshSelection();
        notifySelected(holder, reselected);
    }

    private void notifySelected(SegmentViewHolder<D> holder, boolean reselected) {
        // Copy, so a listener may add listeners while being told.
        for (OnSegmentSelectedListener listener : new ArrayList<>(selectedListeners)) {
            listener.onSegmentSelected(holder, true, reselected);
        }
    }

    // ---------------------------------------------------------------- views

    private void rebuild() {
        removeAllViews();
        holders.clear();
        if (adapter == null || segments.isEmpty()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int count = segments.size();
        setWeightSum(distributeEvenly ? Math.max(count, columnCount) : -1f);
        for (int i = 0; i < count; i++) {
            SegmentViewHolder<D> holder = adapter.createViewHolder(inflater, this, 0);
            holder.bindSegment(segments.get(i), i);
            View itemView = holder.getItemView();
            if (itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) itemView.getParent()).removeView(itemView);
            }
            LayoutParams params = distributeEvenly
                    ? new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setClickable(true);
            itemView.setOnClickListener(v -> onSegmentClicked(holder));
            applyTypeface(itemView);
            holders.add(holder);
            addView(itemView, params);
        }
        if (selectedIndex >= count) {
            selectedIndex = -1;
        }
        refreshSelection();
    }

    private void refreshSelection() {
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).setSegmentSelected(i == selectedIndex);
        }
        refreshSegmentBackgrounds();
    }

    private void refreshSegmentBackgrounds() {
        int count = holders.size();
        float r = dp(radiusDp);
        for (int i = 0; i < count; i++) {
            SegmentViewHolder<D> holder = holders.get(i);
            boolean first = i == 0;
            boolean last = i == count - 1;
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.RECTANGLE);
            bg.setColor(holder.isSelected() ? focusedBackgroundColor : plainBackgroundColor);
            // top-left, top-right, bottom-right, bottom-left (x and y each)
            float left = first ? r : 0f;
            float right = last ? r : 0f;
            bg.setCornerRadii(new float[]{left, left, right, right, right, right, left, left});
            holder.getItemView().setBackground(bg);
        }
    }

    private void updateOwnBackground() {
        GradientDrawable border = new GradientDrawable();
        border.setShape(GradientDrawable.RECTANGLE);
        border.setColor(Color.TRANSPARENT);
        border.setStroke(Math.max(1, Math.round(dp(1))), DEFAULT_BORDER_COLOR);
        border.setCornerRadius(dp(radiusDp));
        setBackground(border);
    }

    private void applyTypeface(View view) {
        if (typeface == null || view == null) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTypeface(group.getChildAt(i));
            }
        }
    }

    private float dp(int value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Holder handed to the listeners when setSelectedSegment runs before the views exist. */
    private static final class DetachedHolder<D> extends SegmentViewHolder<D> {
        DetachedHolder(Context context) {
            super(new View(context));
        }

        @Override
        protected void onSegmentBind(D segmentData) {
            // Nothing to show: this holder is never attached.
        }
    }
}
