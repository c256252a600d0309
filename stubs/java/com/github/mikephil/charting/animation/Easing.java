// Stand-in for MPAndroidChart (not served here), written for this project from its callers.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/** Easing functions passed to the chart animations. */
public final class Easing {

    private Easing() {
    }

    /** An interpolation curve mapping elapsed fraction (0..1) to progress (0..1). */
    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    /** Quadratic ease in, then ease out. */
    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            float t = input * 2f;
            if (t < 1f) {
                return 0.5f * t * t;
            }
            t -= 1f;
            return -0.5f * (t * (t - 2f) - 1f);
        }
    };
}
