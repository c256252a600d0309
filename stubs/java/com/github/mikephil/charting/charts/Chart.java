// Stand-in for MPAndroidChart (not served here), written for this project from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Base of the chart views. It holds the data and draws it in onDraw (after invalidate()); with no
 * data, or no entries, it draws "No chart data available.". Legend, description, marker,
 * highlights and touch are only kept as state.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    static final String NO_DATA_TEXT = "No chart data available.";

    protected T mData;

    private final Legend legend = new Legend();
    private final Description description = new Description();
    private MarkerView marker;
    private Highlight[] highlighted;
    private boolean touchEnabled = true;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the data; call invalidate() to redraw. */
    public void setData(T data) {
        this.mData = data;
    }

    /** Call after changing the data in place; redraws. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** Sets the highlighted values; null clears them. Kept as state only. */
    public void highlightValues(Highlight[] highs) {
        this.highlighted = highs;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /** This stand-in does not animate; it just redraws. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            drawNoData(canvas);
            return;
        }
        drawData(canvas);
    }

    /** Draws the (non-empty) data. */
    protected abstract void drawData(Canvas canvas);

    protected void drawNoData(Canvas canvas) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(dp(12f));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, paint);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
