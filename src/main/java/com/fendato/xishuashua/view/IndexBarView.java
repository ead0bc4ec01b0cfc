/*
 * Turns each entry's text into an index letter and a sort key via the pinyin initials that
 * initialOf derives per character, then draws the bar's letters in equal vertical cells.
 * setmSourceDatas fills in tags and keys, sorts the caller's list and, if needRealIndex was set
 * before it, trims the bar to the letters present. A touch maps its y position to a cell,
 * highlights it and asks the layout manager to bring the first entry with that letter to the top.
 */
package com.fendato.xishuashua.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Side index bar (A-Z, #) for a list sorted by the pinyin of its entries. setmSourceDatas gives
 * each entry its index letter (the pinyin initial of getTarget(), "#" when it has none) and a sort
 * key of the initials of all its characters, sorts the list in place by that key and, with setNeedRealIndex(true), shows only the letters that
 * occur. Touching a letter scrolls the list's layout manager to the first entry of that letter.
 */
public class IndexBarView extends View {

    /**
     * The full bar: 26 letters and "#", 27 cells.
     */
    private static final String[] ALL_INDEXES = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Lowest GB2312 code of the first character read with each initial (level-1 characters are
     * ordered by pinyin); no standard syllable starts with I, U or V.
     */
    private static final int[] GB_BOUNDS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1,
            0xD7FA};
    /**
     * GB_INITIALS[i] is the initial for codes from GB_BOUNDS[i] up to the next bound; the last
     * bound only closes the range, so this array is one entry shorter.
     */
    private static final char[] GB_INITIALS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O',
            'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    /**
     * Read only inside setmSourceDatas, so it must be set before the data for the letters to be
     * trimmed.
     */
    private boolean needRealIndex;
    private LinearLayoutManager mLayoutManager;
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private List<String> indexDatas = new ArrayList<>(Arrays.asList(ALL_INDEXES));
    private Paint paint;
    /**
     * Cell under the finger, drawn in red; -1 when nothing is pressed.
     */
    private int pressedIndex = -1;

    public IndexBarView(Context context) {
        super(context);
        init();
    }

    public IndexBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndexBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * true: only the letters that occur in the data are shown.
     */
    public IndexBarView setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        // Turning it off restores all 27 letters at once; turning it on takes effect only at the
        // next setmSourceDatas.
        if (!needRealIndex) {
            indexDatas = new ArrayList<>(Arrays.asList(ALL_INDEXES));
        }
        return this;
    }

    public IndexBarView setmLayoutManager(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        return this;
    }

    public IndexBarView setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        this.mSourceDatas = sourceDatas;
        if (sourceDatas != null) {
            for (BaseIndexPinyinBean bean : sourceDatas) {
                // Entries that need pinyin get both key and tag computed; others keep their tag,
                // and a missing key falls back to the tag or "~" so the comparator has a string to
                // compare.
                if (bean.isNeedToPinyin()) {
                    bean.setBaseIndexPinyin(sortKey(bean.getTarget()));
                    bean.setBaseIndexTag(getIndexTag(bean.getTarget()));
                } else if (bean.getBaseIndexPinyin() == null) {
                    bean.setBaseIndexPinyin(bean.getBaseIndexTag() == null ? "~" : bean.getBaseIndexTag());
                }
            }
            // Sorting reorders the caller's list, and scrollToTag later uses positions in this
            // order.
            Collections.sort(sourceDatas, new Comparator<BaseIndexPinyinBean>() {
                @Override
                public int compare(BaseIndexPinyinBean o1, BaseIndexPinyinBean o2) {
                    return o1.getBaseIndexPinyin().compareTo(o2.getBaseIndexPinyin());
                }
            });
            // Letters are collected once each, in order of first appearance in the sorted list.
            if (needRealIndex) {
                List<String> real = new ArrayList<>();
                for (BaseIndexPinyinBean bean : sourceDatas) {
                    if (!real.contains(bean.getBaseIndexTag())) {
                        real.add(bean.getBaseIndexTag());
                    }
                }
                indexDatas = real;
            }
        }
        requestLayout();
        return this;
    }

    /**
     * Initial letters of every character, "#" entries sorted after the letters.
     */
    private static String sortKey(String target) {
        String tag = getIndexTag(target);
        // '~' sorts after 'Z', which places "#" entries after all letters. Example: "ab" gives tag
        // "A" and key "AAB"; "1x" gives tag "#" and key "~1X".
        StringBuilder sb = new StringBuilder("#".equals(tag) ? "~" : tag);
        if (target != null) {
            for (int i = 0; i < target.length(); i++) {
                sb.append(initialOf(target.charAt(i)));
            }
        }
        return sb.toString();
    }

    private static String getIndexTag(String target) {
        if (target == null || target.trim().isEmpty()) {
            return "#";
        }
        // Only the first non-blank character decides the tag; a digit, symbol or character without
        // an initial gives "#".
        char initial = initialOf(target.trim().charAt(0));
        return initial >= 'A' && initial <= 'Z' ? String.valueOf(initial) : "#";
    }

    private static char initialOf(char c) {
        if (c >= 'a' && c <= 'z') {
            return (char) (c - 'a' + 'A');
        }
        if (c >= 'A' && c <= 'Z') {
            return c;
        }
        // Other ASCII characters come back unchanged, so digits and symbols keep their own place
        // in sort keys.
        if (c < 0x80) {
            return c;
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            // A character GB2312 can't encode comes out as fewer than two bytes.
            if (bytes.length < 2) {
                return '#';
            }
            // The two bytes form one big-endian code for the range lookup.
            int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
            if (code < GB_BOUNDS[0] || code >= GB_BOUNDS[GB_BOUNDS.length - 1]) {
                return '#';
            }
            // Scans from the highest bound down and returns the initial of the first bound not
            // above the code.
            for (int i = GB_INITIALS.length - 1; i >= 0; i--) {
                if (code >= GB_BOUNDS[i]) {
                    return GB_INITIALS[i];
                }
            }
        } catch (UnsupportedEncodingException e) {
            // If the runtime lacks the GB2312 charset, every non-ASCII character gets '#'.
            return '#';
        }
        return '#';
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexDatas.isEmpty()) {
            return;
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cellHeight = (float) height / indexDatas.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Puts the text's vertical middle at the cell's centre: a 20 px cell with font top -11 and
        // bottom 3 gives a baseline 14 px below the cell top.
        float baselineOffset = (cellHeight - fm.bottom - fm.top) / 2;
        for (int i = 0; i < indexDatas.size(); i++) {
            paint.setColor(i == pressedIndex ? Color.parseColor("#F02127") : Color.parseColor("#666666"));
            canvas.drawText(indexDatas.get(i), getWidth() / 2f, getPaddingTop() + cellHeight * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexDatas.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                // Example: 540 px of bar and 27 letters give 20 px cells; y 105 with top padding 5
                // lands in cell 5, "F". Clamping keeps touches past either end on the first or
                // last letter.
                int index = (int) ((event.getY() - getPaddingTop()) / ((float) height / indexDatas.size()));
                index = Math.max(0, Math.min(indexDatas.size() - 1, index));
                // The list scrolls and the bar redraws only when the cell changes, so a finger
                // resting on one letter doesn't repeat the scroll on every move event.
                if (index != pressedIndex) {
                    pressedIndex = index;
                    scrollToTag(indexDatas.get(index));
                    invalidate();
                }
                // Returning true on DOWN keeps the later move and up events of the gesture coming
                // to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling clears the highlight but leaves the list where it
                // scrolled.
                pressedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollToTag(String tag) {
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        // Linear search for the first entry of the letter, which scrollToPositionWithOffset puts
        // at the top; a letter with no entries does nothing.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
