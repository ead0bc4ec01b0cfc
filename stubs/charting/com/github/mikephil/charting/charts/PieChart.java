/*
 * Plain stand-in for the chart renderer MPAndroidChart 3.0.x (not served by Maven Central), written from the
 * app's callers (utils.Chart.*PieChartEntity and the statistics screens): a View holding the pie settings
 * they make and drawing the slices, hole, centre text, slice labels/values and legend plainly with Canvas.
 * Touch rotation, tap highlighting and drag deceleration are kept as settings only.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Keeps the pie settings and redraws the whole chart from mData on each onDraw, giving each slice
 * a sweep of its absolute value over PieData.getYValueSum, times 360 and the animated phase
 * mPhaseY. Unlike MPAndroidChart, it never draws the description text. Several settings are only
 * stored and never read by the drawing: the drag friction, the rotation and tap flags, and the
 * legend's horizontal alignment.
 */
public class PieChart extends View {

    private PieData mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();

    private float mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    private boolean mDrawEntryLabels = true;
    private boolean mUsePercentValues = false;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private Highlight[] mHighlighted;
    private float mPhaseY = 1f;

    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOuter = new RectF();
    private final RectF mInner = new RectF();
    private final Path mPath = new Path();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // ---- settings ----

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setRotationAngle(float angle) {
        // Negative angles stay negative here (-90 stays -90, which draws the same as 270), whereas
        // MPAndroidChart normalises them into 0..360, so getRotationAngle can return a different
        // number for the same setting.
        mRotationAngle = angle % 360f;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        mEntryLabelTextSize = sizeDp;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setData(PieData data) {
        mData = data;
        mHighlighted = null;
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    public void highlightValues(Highlight[] highs) {
        // The highlights are only stored; onDraw never reads them. MPAndroidChart pushes a
        // highlighted slice outward by the data set's selection shift, but no slice moves here.
        mHighlighted = highs;
        invalidate();
    }

    /** Grows the slices from nothing to full over the given time. */
    public void animateY(int durationMillis, final Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = Easing.getInterpolation(easing, (Float) animation.getAnimatedValue());
                invalidate();
            }
        });
        mPhaseY = 0f;
        animator.start();
    }

    // ---- drawing ----

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With null data this view draws nothing at all, whereas MPAndroidChart draws its no-data
        // text in the middle of the chart.
        if (mData == null) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getValues();
        float sum = mData.getYValueSum();
        if (entries.isEmpty() || sum <= 0f) {
            return;
        }
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float legendSpace = mLegend.isEnabled() && !mLegend.isDrawInsideEnabled() ? legendHeight(entries) : 0f;
        float left = getPaddingLeft() + dp(mOffsetLeft);
        float top = getPaddingTop() + dp(mOffsetTop);
        float right = getWidth() - getPaddingRight() - dp(mOffsetRight);
        float bottom = getHeight() - getPaddingBottom() - dp(mOffsetBottom) - legendSpace;
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        float radius = Math.min(right - left, bottom - top) / 2f;
        if (outside) {
            radius *= 0.7f;
        }
        if (radius <= 0f) {
            return;
        }
        mOuter.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float holeRadius = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0f;
        mInner.set(cx - holeRadius, cy - holeRadius, cx + holeRadius, cy + holeRadius);

        // slices (a ring when there is a hole, so a transparent hole shows what is behind)
        float angle = mRotationAngle;
        // The slice space is taken off as degrees of sweep, half on each side of the slice,
        // whereas MPAndroidChart converts it from dp to pixels. For example, a space of 2 trims a
        // 90° slice to an 88° arc.
        float space = set.getSliceSpace();
        mSlicePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / sum * 360f * mPhaseY;
            float drawSweep = entries.size() > 1 ? Math.max(0f, sweep - space) : sweep;
            if (drawSweep > 0f) {
                mSlicePaint.setColor(set.getColor(i));
                mPath.reset();
                float start = angle + (sweep - drawSweep) / 2f;
                if (drawSweep >= 360f) {
                    mPath.addCircle(cx, cy, radius, Path.Direction.CW);
                    if (holeRadius > 0f) {
                        mPath.addCircle(cx, cy, holeRadius, Path.Direction.CCW);
                    }
                } else {
                    mPath.arcTo(mOuter, start, drawSweep);
                    if (holeRadius > 0f) {
                        mPath.arcTo(mInner, start + drawSweep, -drawSweep);
                    } else {
                        mPath.lineTo(cx, cy);
                    }
                    mPath.close();
                }
                canvas.drawPath(mPath, mSlicePaint);
            }
            angle += sweep;
        }

        // hole colour and the half-transparent circle around it
        if (mDrawHole) {
            float transparentRadius = radius * mTransparentCircleRadiusPercent / 100f;
            if (transparentRadius > holeRadius && Color.alpha(mTransparentCircleColor) > 0) {
                mSlicePaint.setColor(mTransparentCircleColor);
                mSlicePaint.setAlpha(Math.min(mTransparentCircleAlpha, Color.alpha(mTransparentCircleColor)));
                mPath.reset();
                mPath.addCircle(cx, cy, transparentRadius, Path.Direction.CW);
                mPath.addCircle(cx, cy, holeRadius, Path.Direction.CCW);
                canvas.drawPath(mPath, mSlicePaint);
            }
            if (Color.alpha(mHoleColor) > 0) {
                mSlicePaint.setColor(mHoleColor);
                canvas.drawCircle(cx, cy, holeRadius, mSlicePaint);
            }
        }

        drawValues(canvas, set, entries, sum, cx, cy, radius, holeRadius, outside);

        if (mDrawCenterText && !TextUtils.isEmpty(mCenterText)) {
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            String[] lines = mCenterText.toString().split("\n");
            float lineHeight = mTextPaint.getFontSpacing();
            float y = cy - lineHeight * (lines.length - 1) / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, mTextPaint);
                y += lineHeight;
            }
        }

        if (mLegend.isEnabled()) {
            drawLegend(canvas, set, entries, bottom);
        }
    }

    private void drawValues(Canvas canvas, PieDataSet set, List<PieEntry> entries, float sum,
                            float cx, float cy, float radius, float holeRadius, boolean outside) {
        float angle = mRotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = Math.abs(entry.getValue()) / sum * 360f * mPhaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            if (sweep <= 0f) {
                continue;
            }
            float value = mUsePercentValues ? entry.getValue() / sum * 100f : entry.getValue();
            String valueText = mData.getValueFormatter() != null
                    ? mData.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
            String label = mDrawEntryLabels ? entry.getLabel() : null;
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            if (outside) {
                float lineStart = radius;
                float lineEnd = radius * (1f + set.getValueLinePart1Length() * 0.5f);
                float x1 = cx + lineStart * cos;
                float y1 = cy + lineStart * sin;
                float x2 = cx + lineEnd * cos;
                float y2 = cy + lineEnd * sin;
                float x3 = x2 + (cos >= 0 ? dp(12f) : -dp(12f));
                mLinePaint.setColor(set.getValueLineColor());
                mLinePaint.setStrokeWidth(dp(1f));
                canvas.drawLine(x1, y1, x2, y2, mLinePaint);
                canvas.drawLine(x2, y2, x3, y2, mLinePaint);
                Paint.Align align = cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT;
                float tx = x3 + (cos >= 0 ? dp(2f) : -dp(2f));
                drawTexts(canvas, label, valueText, tx, y2, align);
            } else {
                float r = holeRadius > 0f ? (radius + holeRadius) / 2f : radius * 0.6f;
                drawTexts(canvas, label, valueText, cx + r * cos, cy + r * sin, Paint.Align.CENTER);
            }
        }
    }

    private void drawTexts(Canvas canvas, String label, String valueText, float x, float y, Paint.Align align) {
        mTextPaint.setTextAlign(align);
        if (!TextUtils.isEmpty(label)) {
            mTextPaint.setColor(mEntryLabelColor);
            mTextPaint.setTextSize(dp(mEntryLabelTextSize));
            canvas.drawText(label, x, y - dp(2f), mTextPaint);
            y += mTextPaint.getFontSpacing();
        }
        mTextPaint.setColor(mData.getValueTextColor());
        mTextPaint.setTextSize(dp(mData.getValueTextSize()));
        canvas.drawText(valueText, x, y, mTextPaint);
    }

    private float legendHeight(List<PieEntry> entries) {
        mTextPaint.setTextSize(dp(10f));
        float line = mTextPaint.getFontSpacing() + dp(mLegend.getYEntrySpace());
        int lines = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL ? entries.size() : 1;
        return line * lines + dp(mLegend.getYOffset()) + dp(4f);
    }

    private void drawLegend(Canvas canvas, PieDataSet set, List<PieEntry> entries, float chartBottom) {
        mTextPaint.setTextSize(dp(10f));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setColor(mLegend.getTextColor());
        float box = dp(8f);
        float line = mTextPaint.getFontSpacing() + dp(mLegend.getYEntrySpace());
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        // The legend always starts at the left padding, and a horizontal legend is a single line
        // that never wraps. A CENTER vertical alignment is placed as if it were BOTTOM.
        // MPAndroidChart honours the horizontal alignment and wraps entries to the width.
        float x = getPaddingLeft() + dp(4f);
        float y = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? getPaddingTop() + dp(mLegend.getYOffset()) + line
                : (mLegend.isDrawInsideEnabled() ? chartBottom : chartBottom + line);
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
            mSlicePaint.setColor(set.getColor(i));
            canvas.drawRect(x, y - box, x + box, y, mSlicePaint);
            canvas.drawText(label, x + box + dp(4f), y, mTextPaint);
            if (vertical) {
                y += line;
            } else {
                x += box + dp(4f) + mTextPaint.measureText(label) + dp(mLegend.getXEntrySpace());
            }
        }
    }
}
