// Stand-in for MPAndroidChart (not served here), written for this project from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/** Draws each entry as a rectangle from 0 to y, 0.8 x-units wide and centred on x, in the set's colours. */
public class BarChart extends BarLineChartBase<BarData> {

    /**
     * MPAndroidChart's BarData defaults to a bar width of 0.85 x-units and lets callers change it;
     * this stub fixes every bar at 0.8 with no setter.
     */
    private static final float BAR_WIDTH = 0.8f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void adjustRange() {
        xMin -= 0.5f;
        xMax += 0.5f;
        yMin = Math.min(yMin, 0f);
        yMax = Math.max(yMax, 0f);
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : mData.getDataSets()) {
            List<BarEntry> bars = set.getValues();
            for (int i = 0; i < bars.size(); i++) {
                BarEntry e = bars.get(i);
                float left = mapX(e.getX() - BAR_WIDTH / 2f);
                float right = mapX(e.getX() + BAR_WIDTH / 2f);
                float top = mapY(Math.max(e.getY(), 0f));
                float bottom = mapY(Math.min(e.getY(), 0f));
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
