/*
 * Draws the popup label a chart shows over a touched value. The creator hands in a table, mapDate,
 * that turns an entry's x index back into a date string. Candle entries show their high value with
 * no decimals; any other entry shows its y value followed by that date.
 */
package ch.zalvorio.hivemanager.Statistics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import ch.zalvorio.hivemanager.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.HashMap;

@SuppressLint("ViewConstructor")
public class MyMarkerView extends MarkerView {

    HashMap<Integer, String> mapDate = new HashMap<>();
    private final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource, HashMap<Integer, String> mapDate) {
        super(context, layoutResource);
        this.mapDate = mapDate;
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            tvContent.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {

            // The x value is truncated to int to match the integer keys, so an x of 3.0 looks up
            // key 3. A missing key gives an empty date, and the text then reads like "5.0 : ".
            String date = mapDate.get((int) e.getX()) != null ? mapDate.get((int) e.getX()) : "";

            tvContent.setText(e.getY() + " : " + date);
        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // A negative half width and a negative full height shift the marker so that its bottom
        // centre sits on the highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }


}
