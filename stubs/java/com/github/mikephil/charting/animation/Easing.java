// Stand-in for MPAndroidChart's Easing (com.github.PhilJay:MPAndroidChart), which no registry serves:
// the easing curve used by chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseInOutQuart = input -> {
        float t = input * 2f;
        if (t < 1f) return 0.5f * t * t * t * t;
        t -= 2f;
        return -0.5f * (t * t * t * t - 2f);
    };
}
