/*
 * Plain stand-in for the chart renderer MPAndroidChart 3.0.x (not served by Maven Central), written from the
 * app's callers (utils.Chart.*PieChartEntity and the statistics screens): only the pie-chart members they
 * call, drawn plainly with Canvas.
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** Shows a value as a percentage with one decimal, e.g. "12.5 %". */
public class PercentFormatter implements IValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public PercentFormatter() {
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
