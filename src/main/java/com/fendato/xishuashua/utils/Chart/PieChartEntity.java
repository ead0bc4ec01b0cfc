/*
 * Configures an MPAndroidChart pie chart once, at construction. Each constructor stores its
 * settings and calls initPieChart, which sets the chart's behaviour. setChartData then copies the
 * entries to draw into mNewEntries, wraps them in one PieDataSet styled with the colours, value
 * position and line colour, and hands the result to the chart before the Y animation and legend
 * layout. setHoleEnabled, setLegendEnabled and setPercentValues change the chart afterwards and do
 * not rebuild the data.
 */
package com.fendato.xishuashua.utils.Chart;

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

/**
 * Sets up a pie chart from its entries and colours, like NewPieChartEntity. The first
 * constructor takes labels "name amount" and leaves out entries whose amount reads 0.00; the
 * second takes the colours as a list parallel to the entries and draws every entry.
 */
public class PieChartEntity {
    private PieChart mChart;
    private List<PieEntry> mEntries;
    private String[] labels;
    private int mValueColor;
    private int mLineColor;
    private int[] mPieColors;
    private float mTextSize;
    private PieDataSet.ValuePosition mValuePosition;
    private String mCenterText;
    private boolean isShowCenterText;
    private boolean isDrawEntryLabels;
    private boolean skipZeroEntries;
    /**
     * Entries actually drawn, filled by setChartData from mEntries.
     */
    private List<PieEntry> mNewEntries = new ArrayList<>();

    public PieChartEntity(PieChart mChart, List<PieEntry> mEntries, String[] labels, int[] mPieColors,
                          float mTextSize, int mValueColor, PieDataSet.ValuePosition mValuePosition,
                          String mCenterText, boolean isShowCenterText) {
        this.mChart = mChart;
        this.mEntries = mEntries;
        this.labels = labels;
        this.mPieColors = mPieColors;
        this.mTextSize = mTextSize;
        this.mValueColor = mValueColor;
        // This constructor has no line-colour argument, so value lines share the value text
        // colour.
        this.mLineColor = mValueColor;
        this.mValuePosition = mValuePosition;
        this.mCenterText = mCenterText;
        this.isShowCenterText = isShowCenterText;
        this.isDrawEntryLabels = true;
        this.skipZeroEntries = true;

        initPieChart();
    }

    /**
     * Entries and colours are parallel lists of equal length.
     */
    public PieChartEntity(PieChart mChart, List<PieEntry> mEntries, List<Integer> mPieColors,
                          float mTextSize, int mValueColor, int mLineColor, PieDataSet.ValuePosition mValuePosition,
                          String mCenterText, boolean isShowCenterText, boolean isDrawEntryLabels) {
        this.mChart = mChart;
        this.mEntries = mEntries;
        // Unboxes the colour list into the int array that setChartData passes to the data set.
        this.mPieColors = new int[mPieColors.size()];
        for (int i = 0; i < mPieColors.size(); i++) {
            this.mPieColors[i] = mPieColors.get(i);
        }
        this.mTextSize = mTextSize;
        this.mValueColor = mValueColor;
        this.mLineColor = mLineColor;
        this.mValuePosition = mValuePosition;
        this.mCenterText = mCenterText;
        this.isShowCenterText = isShowCenterText;
        this.isDrawEntryLabels = isDrawEntryLabels;
        this.skipZeroEntries = false;

        initPieChart();
    }

    private void initPieChart() {
        mNewEntries.clear();
        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setDrawCenterText(isShowCenterText);
        mChart.getDescription().setEnabled(false);
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);
        mChart.setDrawEntryLabels(isDrawEntryLabels);
        // Together with the PercentFormatter set in setChartData, each slice shows its share of
        // the sum of the drawn entries; for example, entries 30 and 10 show 75 and 25 percent.
        mChart.setUsePercentValues(true);

        if (isShowCenterText) {
            mChart.setCenterText(mCenterText);
        }

        setChartData();
        // Runs after setChartData so the new data animates in, over 1000 ms.
        mChart.animateY(1000, Easing.EasingOption.EaseInSine);

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(4f);
        l.setYEntrySpace(1f);
        l.setYOffset(0f);

        mChart.setEntryLabelColor(mValueColor);
        mChart.setEntryLabelTextSize(mTextSize);

        // Extra space left, top, right and bottom around the pie.
        mChart.setExtraOffsets(30, 20, 30, 35);
    }

    /**
     * Sets up the hole and the translucent ring around it: mHoleRadius and modulus are radii given
     * as a percent of the pie radius, and the ring is drawn in color at alpha 110 of 255.
     */
    public void setHoleEnabled(boolean Hole, int mHoleColor, float mHoleRadius, int color, float modulus) {
        mChart.setDrawHoleEnabled(Hole);
        mChart.setHoleColor(mHoleColor);
        mChart.setTransparentCircleColor(color);
        mChart.setTransparentCircleAlpha(110);
        mChart.setHoleRadius(mHoleRadius);
        mChart.setTransparentCircleRadius(modulus);
    }

    private void setChartData() {
        for (PieEntry mEty : mEntries) {
            if (skipZeroEntries) {
                // The amount is the second space-separated word. 餐饮 0.00 is skipped, 餐饮 12.50 is
                // kept, a label with no space is kept, and a b 0.00 is kept because its second
                // word is b. Only the exact text 0.00 counts, so 0 or 0.0 are still drawn.
                String[] mStr = mEty.getLabel().split(" ");
                if (mStr.length > 1 && mStr[1].equals("0.00")) {
                    continue;
                }
            }
            mNewEntries.add(mEty);
        }
        PieDataSet dataSet = new PieDataSet(mNewEntries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(10f);
        // Colours go by position in mNewEntries, so after a skipped entry each later slice takes
        // the colour listed one place earlier.
        dataSet.setColors(mPieColors);

        dataSet.setYValuePosition(mValuePosition);
        // Labels and values get the same position, so with OUTSIDE_SLICE both sit at the end of a
        // line drawn in mLineColor.
        dataSet.setXValuePosition(mValuePosition);
        dataSet.setValueLineColor(mLineColor);
        dataSet.setValueLinePart1Length(0.45f);
        dataSet.setIconsOffset(new MPPointF(0, 40));

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(mTextSize);
        data.setValueTextColor(mValueColor);

        mChart.setData(data);
        // Clears any selected slice left from earlier data.
        mChart.highlightValues(null);
        mChart.invalidate();
    }

    public void setLegendEnabled(boolean enabled) {
        mChart.getLegend().setEnabled(enabled);
        mChart.invalidate();
    }

    public void setPercentValues(boolean enabled) {
        mChart.setUsePercentValues(enabled);
        mChart.invalidate();
    }
}
