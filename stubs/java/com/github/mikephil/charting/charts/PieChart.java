// Stand-in for MPAndroidChart (not served here), written for this project from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Draws the slices as arcs clockwise from 12 o'clock in the data set's colours (cycled), with a
 * hole in the middle, gaps of the set's slice space, and on each non-empty slice its value
 * (through the PieData formatter, which gets the slice's percentage when percent values are
 * enabled, else the entry's value) and, if enabled, its label.
 * With a total of 0 or less it draws the no-data text.
 */
public class PieChart extends Chart<PieData> {

    private static final float HOLE_RATIO = 0.5f;

    private int holeColor = Color.WHITE;
    private int entryLabelColor = Color.WHITE;
    private Typeface entryLabelTypeface;
    private float entryLabelTextSize = 13f;
    private boolean drawEntryLabels = true;
    private boolean usePercentValues = false;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public void setEntryLabelColor(int color) {
        this.entryLabelColor = color;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        this.entryLabelTypeface = typeface;
    }

    /** Entry label text size in dp. */
    public void setEntryLabelTextSize(float size) {
        this.entryLabelTextSize = size;
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    /**
     * Ignores the set's selection shift, value-line settings and outside-slice value position, and
     * draws no centre text or highlight; MPAndroidChart honours all of these.
     */
    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSets().get(0);
        List<PieEntry> slices = set.getValues();
        float total = 0f;
        for (PieEntry e : slices) {
            total += Math.max(e.getValue(), 0f);
        }
        if (total <= 0f) {
            drawNoData(canvas);
            return;
        }

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - dp(8f);
        if (radius <= 0f) {
            return;
        }
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        float angle = -90f;
        for (int i = 0; i < slices.size(); i++) {
            float sweep = 360f * Math.max(slices.get(i).getValue(), 0f) / total;
            if (sweep > 0f) {
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle, sweep, true, paint);
            }
            angle += sweep;
        }

        // Paints each gap as a hole-coloured line from the centre along a slice boundary;
        // MPAndroidChart instead shortens the slice arcs and leaves the gap empty.
        if (set.getSliceSpace() > 0f && slices.size() > 1) {
            paint.setColor(holeColor);
            paint.setStrokeWidth(dp(set.getSliceSpace()));
            angle = -90f;
            for (PieEntry e : slices) {
                double rad = Math.toRadians(angle);
                canvas.drawLine(cx, cy, cx + (float) Math.cos(rad) * radius, cy + (float) Math.sin(rad) * radius, paint);
                angle += 360f * Math.max(e.getValue(), 0f) / total;
            }
        }

        paint.setColor(holeColor);
        canvas.drawCircle(cx, cy, radius * HOLE_RATIO, paint);

        drawTexts(canvas, set, slices, total, cx, cy, radius);
    }

    private void drawTexts(Canvas canvas, PieDataSet set, List<PieEntry> slices, float total, float cx, float cy, float radius) {
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextAlign(Paint.Align.CENTER);
        float textRadius = radius * (1f + HOLE_RATIO) / 2f;
        float angle = -90f;
        for (PieEntry e : slices) {
            float value = Math.max(e.getValue(), 0f);
            float sweep = 360f * value / total;
            if (sweep > 0f) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float x = cx + (float) Math.cos(mid) * textRadius;
                float y = cy + (float) Math.sin(mid) * textRadius;

                float shown = usePercentValues ? value / total * 100f : value;
                String valueText = mData.getValueFormatter() != null
                        ? mData.getValueFormatter().getFormattedValue(shown)
                        : String.valueOf(e.getValue());
                text.setColor(mData.getValueTextColor());
                text.setTextSize(dp(mData.getValueTextSize()));
                text.setTypeface(mData.getValueTypeface());
                canvas.drawText(valueText, x, y, text);

                if (drawEntryLabels && e.getLabel() != null) {
                    text.setColor(entryLabelColor);
                    text.setTextSize(dp(entryLabelTextSize));
                    text.setTypeface(entryLabelTypeface);
                    canvas.drawText(e.getLabel(), x, y + text.getTextSize() * 1.1f, text);
                }
            }
            angle += sweep;
        }
    }
}
