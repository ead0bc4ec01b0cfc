package com.fendato.xishuashua.view.TimePickerView;

import android.content.Context;

import com.bigkoo.pickerview.TimePickerView;

/**
 * Builds and shows a TimePickerView with the chosen wheels; the picked time goes to the listener.
 */
public class TimePickerViewUtils {

    /**
     * A new picker is built on every call.
     *
     * @param year    show the year wheel
     * @param month   show the month wheel
     * @param day     show the day wheel
     * @param hours   show the hour wheel
     * @param minutes show the minute wheel
     * @param seconds show the second wheel
     */
    public static void initTimePicker(Context context, boolean year, boolean month, boolean day, boolean hours,
                                      boolean minutes, boolean seconds, TimePickerView.OnTimeSelectListener listener) {
        TimePickerView pickerView = new TimePickerView.Builder(context, listener)
                .setType(new boolean[]{year, month, day, hours, minutes, seconds})
                .build();
        pickerView.show();
    }
}
