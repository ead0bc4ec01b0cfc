/*
 * Builds and styles an MPAndroidChart pie chart for coin statistics, all in one pass from the
 * constructor. The constructor stores its arguments and calls initPieChart, which sets touch,
 * center-text, legend and label options and calls setChartData. setChartData drops entries whose
 * label shows a zero amount, then wraps the rest in a styled data set and hands it to the chart.
 * The public setters later adjust the hole, legend and percent mode on the same chart.
 */
package com.fendato.xishuashua.utils.Chart;

import android.graphics.Color;
import android.util.Log;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public class AvailableCoinsStatisticsPieChartEntity {
    private PieChart mChart;
    private List<PieEntry> mEntries;
    private String[] labels;
    private int mValueColor;
    private int[] mPieColors;
    private float mTextSize;
    private  PieDataSet.ValuePosition mValuePosition;
    private String mIncome;
    private boolean isShowCenterText;
    /**
     * Filtered copy of mEntries that actually feeds the chart; it is cleared before filling so
     * entries are not added twice.
     */
    private List<PieEntry> mNewEntries = new ArrayList<>();

    public AvailableCoinsStatisticsPieChartEntity(PieChart mChart, List<PieEntry> mEntries, String[] labels, int[] mPieColors, float mTextSize,
                            int mValueColor ,PieDataSet.ValuePosition mValuePosition, String mIncome,boolean isShowCenterText) {
        this.mChart = mChart;
        this.mEntries = mEntries;
        this.labels = labels;
        this.mPieColors = mPieColors;
        this.mTextSize = mTextSize;
        this.mValueColor = mValueColor;
        this.mValuePosition = mValuePosition;
        this.mIncome = mIncome;
        this.isShowCenterText = isShowCenterText;

        initPieChart();
    }

    private void initPieChart() {
        mNewEntries.clear();
        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawCenterText(true);

        mChart.getDescription().setEnabled(false);

        // 270 degrees starts the first slice at the top of the circle.
        mChart.setRotationAngle(270);

        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        mChart.setDrawEntryLabels(true);

        // The center text is set only when isShowCenterText is true, as the fixed caption, a line
        // break, then mIncome.
        if (isShowCenterText)
            mChart.setCenterText("预估收益\n" + mIncome);

        // Data must be in place before animateY, which animates the slices already set on the
        // chart.
        setChartData();
        mChart.animateY(1000, Easing.EasingOption.EaseInSine);

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(1f);
        l.setYOffset(0f);
        l.setTextColor(Color.GRAY);


        // 在扇形内显示文字
        mChart.setEntryLabelColor(mValueColor);
        mChart.setEntryLabelTextSize(mTextSize);

        // Padding in left, top, right, bottom order leaves room around the pie for labels drawn
        // outside the slices.
        mChart.setExtraOffsets(30, 20, 30, 35);
    }

    /**
     * The hole and transparent circle radii are percentages of the pie radius, and the circle's
     * alpha is fixed at 110 of 255.
     */
    public void setHoleEnabled(boolean Hole,int mHoleColor,float mHoleRadius,int color,float modulus){
        mChart.setDrawHoleEnabled(Hole);
        mChart.setHoleColor(mHoleColor);
        mChart.setTransparentCircleColor(color);
        mChart.setTransparentCircleAlpha(110);
        mChart.setHoleRadius(mHoleRadius);
        mChart.setTransparentCircleRadius(modulus);
    }

    private void setChartData() {
        for (PieEntry mEty : mEntries) {
            // Each label needs at least two space-separated tokens, the second being the amount. A
            // label with no space, or an empty one, makes mStr[1] throw
            // ArrayIndexOutOfBoundsException. Example: "Gold 0.00" is skipped and "Gold 12.50" is
            // kept.
            String[] mStr = mEty.getLabel().split(" ");
            // Only the exact text "0.00" is filtered out, so "0" or "0.0", or a zero entry value
            // with other label text, still becomes a slice.
            if (!mStr[1].equals("0.00")) {
                Log.i("saaa", mStr[1]);
                mNewEntries.add(mEty);
            }
        }
        PieDataSet dataSet = new PieDataSet(mNewEntries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(10f);
        dataSet.setColors(mPieColors);


        dataSet.setYValuePosition(mValuePosition);
        dataSet.setXValuePosition(mValuePosition);
        dataSet.setValueLineColor(mValueColor);
        dataSet.setValueLinePart1Length(0.6f);
        dataSet.setValueLineColor(mValueColor);
        dataSet.setIconsOffset(new MPPointF(0, 40));

        PieData data = new PieData(dataSet);
        // PercentFormatter appends " %". Unless setPercentValues(true) is called, it formats the
        // raw entry value, so 30 shows as "30.0 %".
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(mTextSize);
        data.setValueTextColor(mValueColor);
        data.setValueTextColor(mValueColor);

        mChart.setData(data);
        mChart.highlightValues(null);
        mChart.invalidate();
    }

    public void setLegendEnabled(boolean enabled) {
        mChart.getLegend().setEnabled(enabled);
        mChart.invalidate();
    }

    /**
     * With true, each slice shows its share of the total; for example, entries 30 and 10 show 75.0
     * % and 25.0 %.
     */
    public void setPercentValues(boolean enabled) {
        mChart.setUsePercentValues(enabled);
        mChart.invalidate();
    }


}
