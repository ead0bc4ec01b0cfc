/*
 * Plain stand-in for the chart renderer MPAndroidChart 3.0.x (not served by Maven Central), written from the
 * app's callers (utils.Chart.*PieChartEntity and the statistics screens): only the pie-chart members they
 * call, drawn plainly with Canvas.
 */
package com.github.mikephil.charting.data;

public class PieEntry {

    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
