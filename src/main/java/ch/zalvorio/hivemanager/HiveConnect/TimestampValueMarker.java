package ch.zalvorio.hivemanager.HiveConnect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import ch.zalvorio.hivemanager.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Marker of the weight and temperature chart. The entries' x values are unix timestamps in
 * seconds, so the marker shows the reading's value together with its date and time.
 */
@SuppressLint("ViewConstructor")
public class TimestampValueMarker extends MarkerView {

    /**
     * Date and time in the default time zone, e.g. "03.05.2020 09:16".
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
    private final TextView tvContent;

    public TimestampValueMarker(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // x is held as a float, so seconds are only as exact as a float allows at that size.
        String date = dateFormat.format(new Date((long) e.getX() * 1000L));

        tvContent.setText(e.getY() + " : " + date);

        // The base call measures and lays out the marker, so it must come after the text is set.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centers the marker over the point and puts its bottom edge on the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
