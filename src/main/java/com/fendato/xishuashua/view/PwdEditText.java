/*
 * Turns an EditText into a six-cell numeric PIN box that draws its own frame, cell dividers and
 * dots instead of showing the text. init prepares the paints and the input rules: digits only, at
 * most six, and no cursor or selection. onMeasure makes the cells square when the height is not
 * fixed, and onDraw paints from the current text length. onTextChanged redraws and calls the
 * finish listener when the length reaches six; it shares the paints with init, and the EditText
 * constructor can reach it before they exist.
 */
package com.fendato.xishuashua.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The 6-digit pay-password box: six cells in one rounded frame, a dot in each cell already typed.
 * When the sixth digit is entered, the OnInputFinishListener gets the whole password.
 */
public class PwdEditText extends EditText {

    /**
     * Sets the length filter, the number of cells drawn, the square-cell height and the finish
     * check, so changing it changes all four together.
     */
    private static final int PWD_LENGTH = 6;

    private Paint borderPaint;
    private Paint dotPaint;
    /**
     * Reused on every draw so onDraw allocates no new rectangle.
     */
    private RectF rectF = new RectF();
    private OnInputFinishListener onInputFinishListener;

    public PwdEditText(Context context) {
        super(context);
        init();
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#333333"));
        // Removes the default edit-text background so only the drawn frame shows.
        setBackgroundDrawable(null);
        setCursorVisible(false);
        setLongClickable(false);
        setTextIsSelectable(false);
        setFocusableInTouchMode(true);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Typed input stops at six characters, which keeps the text length in step with the six
        // drawn cells.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        this.onInputFinishListener = onInputFinishListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called by the EditText constructor before init has run.
        if (borderPaint == null) {
            return;
        }
        invalidate();
        // Fires on each change that leaves exactly six characters, so deleting a digit and typing
        // another fires again with the new password.
        if (text != null && text.length() == PWD_LENGTH && onInputFinishListener != null) {
            onInputFinishListener.onInputFinish(text.toString());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The cursor always stays after the last digit.
        CharSequence text = getText();
        // setSelection calls back into this method, but then both ends equal the length, so this
        // check ends the recursion.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }

    /**
     * Without a fixed height the box is as tall as one cell is wide, so the cells are square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // For a measured width of 600 px each cell is 100 px wide, so the height becomes 100
            // px, or the parent's limit under AT_MOST if that is smaller; an EXACTLY height is
            // kept as given, and the cells may then not be square.
            int height = getMeasuredWidth() / PWD_LENGTH;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float stroke = borderPaint.getStrokeWidth();
        float radius = 4 * getResources().getDisplayMetrics().density;
        // Insetting by half the stroke keeps the whole border line inside the view: a density of
        // 3.0 gives a 3 px stroke, so the rectangle starts at 1.5 px.
        rectF.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2);
        canvas.drawRoundRect(rectF, radius, radius, borderPaint);
        float cellWidth = (float) width / PWD_LENGTH;
        // Five dividers, at one to five cell widths, split the frame into six cells; the outer
        // edges come from the rounded rectangle.
        for (int i = 1; i < PWD_LENGTH; i++) {
            float x = cellWidth * i;
            canvas.drawLine(x, 0, x, height, borderPaint);
        }
        int count = getText() == null ? 0 : getText().length();
        // With 100 px cells and a 100 px height the dot radius is 12.5 px; using the smaller side
        // keeps the dot inside a cell that is wider than it is tall, or taller than it is wide.
        float dotRadius = Math.min(cellWidth, height) / 8f;
        // One dot per entered digit, centred in its cell; the second bound caps the dots at six
        // even if longer text were present.
        for (int i = 0; i < count && i < PWD_LENGTH; i++) {
            canvas.drawCircle(cellWidth * i + cellWidth / 2, height / 2f, dotRadius, dotPaint);
        }
    }

    public interface OnInputFinishListener {
        void onInputFinish(String password);
    }
}
