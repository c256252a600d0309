// Stand-in for MPAndroidChart (not served here), written for this project from its callers.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** A labelled list of entries with its colours. The list passed in is kept, not copied. */
public abstract class DataSet<E extends Entry> {

    private static final int DEFAULT_COLOR = 0xFF4A90E2;

    private final List<E> values;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean highlightEnabled = true;

    protected DataSet(List<E> values, String label) {
        this.values = values != null ? values : new ArrayList<E>();
        this.label = label;
        colors.add(DEFAULT_COLOR);
    }

    public List<E> getValues() {
        return values;
    }

    public int getEntryCount() {
        return values.size();
    }

    /** Uses this one colour for everything in the set. */
    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    /** Colours used in turn (entry i gets colors[i % length]). An empty array keeps the current colours. */
    public void setColors(int... colors) {
        if (colors == null || colors.length == 0) {
            return;
        }
        this.colors.clear();
        for (int c : colors) {
            this.colors.add(c);
        }
    }

    /** The colour for entry index, cycling through the colours. */
    public int getColor(int index) {
        return colors.get(Math.abs(index) % colors.size());
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }
}
