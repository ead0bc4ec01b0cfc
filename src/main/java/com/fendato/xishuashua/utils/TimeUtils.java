/*
 * Turns times into strings using the device's default time zone, building a fresh formatter or
 * Calendar on each call.
 */
package com.fendato.xishuashua.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * 由毫秒转换时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getDateTimeFromMillisecond(Long millisecond) {
        // HH gives 24-hour time. A null millisecond throws NullPointerException when it is
        // unboxed.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(millisecond);
        String dateStr = simpleDateFormat.format(date);
        return dateStr;
    }

    /**
     * 获得当前年
     */
    public static String getCurrentYear(){
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        return year;
    }

    /**
     * 获得当前月
     */
    public static String getCurrentMonth(){
        // Calendar.MONTH counts from 0, hence the +1; January gives "1", with no zero padding.
        String month = String.valueOf(Calendar.getInstance().get(Calendar.MONTH)+1);
        return month;
    }
}
