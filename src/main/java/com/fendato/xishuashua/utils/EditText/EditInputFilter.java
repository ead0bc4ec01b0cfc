/*
 * Filters edits to an amount field: only digits and one decimal point pass, at most POINTER_LENGTH
 * digits may follow the point, and the value the edit would produce is parsed and checked against
 * a maximum picked by type, with a Toast on rejection.
 */
package com.fendato.xishuashua.utils.EditText;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditInputFilter implements InputFilter {
    private static final String POINTER = ".";
    private Context context;
    private int MAX_VALUE;
    private double MAX_VALUE2;
    private int POINTER_LENGTH;
    private int type;
    Pattern numericPattern = Pattern.compile("([0-9]|\\.)*");

    /**
     * Sets only MAX_VALUE, which type 1 reads; MAX_VALUE2 stays 0 and the double constructor is
     * the mirror case for type 2.
     */
    public EditInputFilter(Context context, int max_num, int pointer_length, int type) {
        this.context = context;
        this.MAX_VALUE=max_num;
        this.POINTER_LENGTH = pointer_length;
        this.type = type;
    }
    public EditInputFilter(Context context, double max_num, int pointer_length, int type) {
        this.context = context;
        this.MAX_VALUE2=max_num;
        this.POINTER_LENGTH = pointer_length;
        this.type = type;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = source.toString();
        String last = dest.toString();
        if (TextUtils.isEmpty(text)) {

            // Deleting the leading digit of text like "5.3" returns "0", so the field reads "0.3"
            // instead of ".3"; any other deletion passes unchanged.
            if (dstart == 0 && last.indexOf(".") == 1) {
                return "0";
            }
            return "";
        }
        Matcher matcher = numericPattern.matcher(source);
        if (last.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(text)) {
                    return "";
                }
            }
            //判断小数点后2位的数字的长度
            int index = last.indexOf(POINTER);
            // Counts the point plus the digits after it: "12.34" gives 5 - 2 = 3, above 2, so with
            // POINTER_LENGTH 2 a third decimal is blocked while digits before the point still go
            // in.
            int p_length = last.trim().length() - index;
            if (p_length > POINTER_LENGTH) {
                if (dstart > index) {
                    Toast.makeText(context, "小数点后只能输入两位小数", Toast.LENGTH_SHORT).show();
                    return "";
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                // A point typed at the start becomes "0."; a "0" typed at the start returns early
                // and skips the limit check below.
                if (POINTER.equals(text) && dstart == 0) {
                    return "0.";
                }

                if ("0".equals(text) && dstart == 0) {
                    return "0";
                }
            }

        }
        // Rebuilds the whole text as it would read once dstart..dend is replaced by the input, so
        // the limit is tested on the final number.
        String first = last.substring(0, dstart);
        String last_str = last.substring(dend, last.length());
        String sum = first + text + last_str;
        double val;
        try {
            val = Double.parseDouble(sum);//这个值就是最终的输入值
        } catch (NumberFormatException e) {
            return "";
        }
        if (type==1){
            // Type 1 rejects a value equal to the limit while type 2 allows it; returning the
            // replaced slice of dest leaves the text as it was, and any other type skips the
            // limit.
            if (val >= MAX_VALUE) {
                Toast.makeText(context, "金额不能超过" + MAX_VALUE, Toast.LENGTH_SHORT).show();
                return dest.subSequence(dstart, dend);
            }
        }else if (type==2){
            if (val > MAX_VALUE2) {
                Toast.makeText(context, "金额不能超过" + MAX_VALUE2, Toast.LENGTH_SHORT).show();
                return dest.subSequence(dstart, dend);
            }
        }

        return source.subSequence(start, end);
    }
}
