// Stand-in for MPAndroidChart (not served here), written for this project from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * Common part of LineChart and BarChart: x axis, left and right y axes, and the mapping of entry
 * values onto the view. Enabled axes get an axis line and three labels (min, middle, max), and
 * grid lines at those positions if enabled.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground;

    /** Area the data is drawn in, and the value range mapped onto it; set on each draw. */
    protected final RectF content = new RectF();
    protected float xMin, xMax, yMin, yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        // MPAndroidChart's YAxis adds 10% space above and below the data range by default; this
        // stub maps the data extremes straight onto the edges of the content area.
        adjustRange();
        if (xMax <= xMin) {
            xMin -= 1f;
            xMax += 1f;
        }
        if (yMax <= yMin) {
            yMin -= 1f;
            yMax += 1f;
        }

        float labelSpace = dp(36f);
        float pad = dp(8f);
        boolean xOn = xAxis.isEnabled();
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        content.set(
                pad + (axisLeft.isEnabled() ? labelSpace : 0f),
                pad + (xOn && !xBottom ? dp(16f) : 0f),
                getWidth() - pad - (axisRight.isEnabled() ? labelSpace : 0f),
                getHeight() - pad - (xOn && xBottom ? dp(16f) : 0f));
        if (content.width() <= 0f || content.height() <= 0f) {
            return;
        }

        if (drawGridBackground) {
            paint.reset();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawAxes(canvas);
        drawSeries(canvas);
    }

    /** Lets a chart widen the value range before drawing (bars include 0 and half a bar each side). */
    protected void adjustRange() {
    }

    /** Draws the data sets into {@link #content}. */
    protected abstract void drawSeries(Canvas canvas);

    protected float mapX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float mapY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private void drawAxes(Canvas canvas) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(dp(1f));
        paint.setTextSize(dp(10f));

        if (xAxis.isEnabled()) {
            boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float lineY = bottom ? content.bottom : content.top;
            float textY = bottom ? content.bottom + dp(12f) : content.top - dp(4f);
            // MPAndroidChart axes default to six labels placed at rounded intervals; this stub
            // always draws exactly three, at the minimum, middle and maximum of the range.
            for (int i = 0; i <= 2; i++) {
                float value = xMin + (xMax - xMin) * i / 2f;
                float px = mapX(value);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(px, content.top, px, content.bottom, paint);
                }
                paint.setColor(Color.DKGRAY);
                paint.setTextAlign(i == 0 ? Paint.Align.LEFT : i == 2 ? Paint.Align.RIGHT : Paint.Align.CENTER);
                canvas.drawText(label(xAxis, value), px, textY, paint);
            }
            paint.setColor(Color.DKGRAY);
            canvas.drawLine(content.left, lineY, content.right, lineY, paint);
        }
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float lineX = left ? content.left : content.right;
        for (int i = 0; i <= 2; i++) {
            float value = yMin + (yMax - yMin) * i / 2f;
            float py = mapY(value);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(label(axis, value), left ? lineX - dp(4f) : lineX + dp(4f), py + dp(4f), paint);
        }
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(lineX, content.top, lineX, content.bottom, paint);
    }

    private static String label(AxisBase axis, float value) {
        if (axis.getValueFormatter() != null) {
            return axis.getValueFormatter().getFormattedValue(value);
        }
        return value == Math.rint(value) && Math.abs(value) < 1e9f
                ? String.valueOf((long) value)
                : String.format(java.util.Locale.US, "%.1f", value);
    }
}
