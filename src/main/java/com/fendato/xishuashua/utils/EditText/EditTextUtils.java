package com.fendato.xishuashua.utils.EditText;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.method.ReplacementTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

/**
 * 限制输入框输入: length caps and the characters each kind of field accepts.
 */
public class EditTextUtils {

    /**
     * Caps the field at maxLength characters and filters what can be typed, by kind:
     * "newPw" / "pwd" no spaces (newPw also only ASCII), "payPw" digits only, "nickName" no spaces
     * and no emoji, "PassportName" and "AddressDetail" no emoji, "LogisticsNum" letters and
     * digits only.
     */
    public static void setEditTextInputSpace(Context context, EditText editText, int maxLength, final String kind) {
        InputFilter charFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char ch = source.charAt(i);
                    if (accepts(kind, ch)) {
                        sb.append(ch);
                    } else {
                        changed = true;
                    }
                }
                return changed ? sb.toString() : null;
            }
        };
        editText.setFilters(new InputFilter[]{charFilter, new InputFilter.LengthFilter(maxLength)});
    }

    private static boolean accepts(String kind, char ch) {
        boolean emoji = Character.isSurrogate(ch) || Character.getType(ch) == Character.OTHER_SYMBOL;
        if ("payPw".equals(kind)) {
            return ch >= '0' && ch <= '9';
        }
        if ("LogisticsNum".equals(kind)) {
            return (ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z');
        }
        if ("newPw".equals(kind)) {
            return ch > ' ' && ch < 127;
        }
        if ("pwd".equals(kind)) {
            return !Character.isWhitespace(ch);
        }
        if ("nickName".equals(kind)) {
            return !Character.isWhitespace(ch) && !emoji;
        }
        return !emoji;
    }

    /**
     * Sets the hint drawn at the given size in sp, independent of the text size.
     */
    public static void setEditTextHintSize(EditText editText, String hintText, int size) {
        SpannableString ss = new SpannableString(hintText);
        ss.setSpan(new AbsoluteSizeSpan(size, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }

    /**
     * Shows typed lowercase letters as capitals (logistics numbers).
     */
    public static class test extends ReplacementTransformationMethod {
        private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
        private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

        @Override
        protected char[] getOriginal() {
            return LOWER;
        }

        @Override
        protected char[] getReplacement() {
            return UPPER;
        }
    }
}
