// Stand-in for ElegantNumberButton of the Elegant Number Button library
// (JCenter com.cepheuen.elegant-number-button:lib), which no registry serves.
// Written for this project from its callers; only the members the app uses.
package com.cepheuen.elegantnumberbutton.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A minus button, the number as text and a plus button in one row. The number is an int kept in
 * [start, end] (default 0 .. Integer.MAX_VALUE); the buttons step it by 1 within that range.
 * The children are created in code, so no layout resources or XML attributes are needed.
 */
public class ElegantNumberButton extends LinearLayout {

    private int start = 0;
    private int end = Integer.MAX_VALUE;
    private int number = 0;

    private Button subtractButton;
    private Button addButton;
    private TextView numberView;

    public ElegantNumberButton(Context context) {
        super(context);
        init(context);
    }

    public ElegantNumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ElegantNumberButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        subtractButton = makeButton(context, "\u2212");
        numberView = new TextView(context);
        numberView.setGravity(Gravity.CENTER);
        numberView.setMaxLines(1);
        addButton = makeButton(context, "+");

        addView(subtractButton, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        addView(numberView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        addView(addButton, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        subtractButton.setOnClickListener(v -> step(-1));
        addButton.setOnClickListener(v -> step(1));

        show();
    }

    private static Button makeButton(Context context, String label) {
        Button button = new Button(context);
        button.setText(label);
        button.setAllCaps(false);
        // The default minimum size of a Button is wider than a third of the small steppers in
        // the app's layouts.
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setMinHeight(0);
        button.setMinimumHeight(0);
        button.setPadding(0, 0, 0, 0);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /** The number as a decimal string, e.g. "3". */
    public String getNumber() {
        return String.valueOf(number);
    }

    /**
     * Sets the number from its decimal text and clamps it to the range. A decimal fraction
     * ("12.0") is cut to its whole part. Text that is not a number is ignored.
     */
    public void setNumber(String number) {
        if (number == null) {
            return;
        }
        String text = number.trim();
        long value;
        try {
            value = Long.parseLong(text);
        } catch (NumberFormatException notAnInteger) {
            try {
                double d = Double.parseDouble(text);
                if (Double.isNaN(d)) {
                    return;
                }
                value = (long) d;
            } catch (NumberFormatException notANumber) {
                return;
            }
        }
        this.number = clamp(value);
        show();
    }

    /** Sets the allowed range; null keeps that bound as it is. The number is clamped to it. */
    public void setRange(Integer startingNumber, Integer endingNumber) {
        if (startingNumber != null) {
            start = startingNumber;
        }
        if (endingNumber != null) {
            end = endingNumber;
        }
        if (end < start) {
            end = start;
        }
        number = clamp(number);
        show();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        show();
    }

    private void step(int delta) {
        number = clamp((long) number + delta);
        show();
    }

    private int clamp(long value) {
        if (value < start) {
            return start;
        }
        if (value > end) {
            return end;
        }
        return (int) value;
    }

    private void show() {
        if (numberView == null) {
            return; // setEnabled may run from the super constructor, before init
        }
        numberView.setText(String.valueOf(number));
        boolean enabled = isEnabled();
        subtractButton.setEnabled(enabled && number > start);
        addButton.setEnabled(enabled && number < end);
    }
}
