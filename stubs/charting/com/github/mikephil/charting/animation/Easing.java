/*
 * Plain stand-in for the chart renderer MPAndroidChart 3.0.x (not served by Maven Central), written from the
 * app's callers (utils.Chart.*PieChartEntity and the statistics screens): only the pie-chart members they
 * call, drawn plainly with Canvas.
 */
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInSine
    }

    private Easing() {
    }

    /** The eased fraction for a linear time fraction t (0..1). */
    public static float getInterpolation(EasingOption option, float t) {
        if (option == EasingOption.EaseInSine) {
            return -(float) Math.cos(t * (Math.PI / 2f)) + 1f;
        }
        return t;
    }
}
