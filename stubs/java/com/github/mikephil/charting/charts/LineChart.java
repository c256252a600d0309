// Stand-in for MPAndroidChart (not served here), written for this project from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Draws each LineDataSet as a polyline through its entries in x order, in the set's colour. */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        for (LineDataSet set : mData.getDataSets()) {
            List<Entry> points = new ArrayList<>(set.getValues());
            if (points.isEmpty()) {
                continue;
            }
            // Sorts a copy of the entries by x; MPAndroidChart does not sort them and expects
            // entries to arrive already in x order.
            Collections.sort(points, new Comparator<Entry>() {
                @Override
                public int compare(Entry a, Entry b) {
                    return Float.compare(a.getX(), b.getX());
                }
            });

            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(set.getColor(0));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            // Joins the points with straight segments even in CUBIC_BEZIER mode, which
            // MPAndroidChart draws as a curve.
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                float px = mapX(points.get(i).getX());
                float py = mapY(points.get(i).getY());
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            canvas.drawPath(path, paint);

            if (set.isDrawCirclesEnabled() || points.size() == 1) {
                paint.setStyle(Paint.Style.FILL);
                for (Entry e : points) {
                    canvas.drawCircle(mapX(e.getX()), mapY(e.getY()), dp(3f), paint);
                }
            }
        }
    }
}
