package com.fendato.xishuashua.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.fendato.xishuashua.MyApplication;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting, clipboard, bitmap bytes and the app version.
 */
public class AppKit {

    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static String two(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Month label, e.g. 2024年05月.
     */
    public static String formatTimeYM(long millis) {
        return format("yyyy年MM月", millis);
    }

    /**
     * Day, e.g. 2024-05-01.
     */
    public static String formatTimeYMR(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /**
     * Validity date of an ID card, e.g. 2024.05.01.
     */
    public static String formatTimeYMRIdentity(long millis) {
        return format("yyyy.MM.dd", millis);
    }

    /**
     * Full time of an older message, e.g. 2024-05-01 08:30.
     */
    public static String formatTi(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * Time of day after the 今天/昨天 prefix, e.g. 08:30:05.
     */
    public static String format2TimeHms(long millis) {
        return format("HH:mm:ss", millis);
    }

    /**
     * Full date and time, e.g. 2024-05-01 08:30:05.
     */
    public static String format2Time(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /**
     * Full date and time, e.g. 2024-05-01 08:30:05.
     */
    public static String formatTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /**
     * Sale start time, e.g. 05月01日 08:30.
     */
    public static String formatTimeM(long millis) {
        return format("MM月dd日 HH:mm", millis);
    }

    /**
     * Start of a live show on another day, e.g. 05月01日 08:30开播.
     */
    public static String formatTimeHm(long millis) {
        return format("MM月dd日 HH:mm", millis) + "开播";
    }

    /**
     * Start of a live show today (after "今天开播 "), e.g. 08:30.
     */
    public static String formatTimehm(long millis) {
        return format("HH:mm", millis);
    }

    /**
     * Countdown, e.g. 1天02:03:04, or 02:03:04 under a day.
     */
    public static String formatData(int millis) {
        long ms = millis;
        long days = ms / DAY;
        long hours = ms % DAY / HOUR;
        long minutes = ms % HOUR / MINUTE;
        long seconds = ms % MINUTE / SECOND;
        String hms = two(hours) + ":" + two(minutes) + ":" + two(seconds);
        return days > 0 ? days + "天" + hms : hms;
    }

    /**
     * Countdown in words, e.g. 02小时03分04秒 (hours may exceed 24).
     */
    public static String formatDataString(int millis) {
        long ms = millis;
        long hours = ms / HOUR;
        long minutes = ms % HOUR / MINUTE;
        long seconds = ms % MINUTE / SECOND;
        return two(hours) + "小时" + two(minutes) + "分" + two(seconds) + "秒";
    }

    /**
     * Hours (may exceed 24), minutes and seconds of a countdown, each two digits.
     */
    public static String[] formatCountTime(long millis) {
        long hours = millis / HOUR;
        long minutes = millis % HOUR / MINUTE;
        long seconds = millis % MINUTE / SECOND;
        return new String[]{two(hours), two(minutes), two(seconds)};
    }

    /**
     * After-sale countdown to the minute, e.g. 剩余2天03小时04分.
     */
    public static String formatAfterSales(long millis) {
        long days = millis / DAY;
        long hours = millis % DAY / HOUR;
        long minutes = millis % HOUR / MINUTE;
        return "剩余" + days + "天" + two(hours) + "小时" + two(minutes) + "分";
    }

    /**
     * After-sale countdown to the second, e.g. 02天03小时04分钟05秒.
     */
    public static String formatAfterSalesTime(long millis) {
        long days = millis / DAY;
        long hours = millis % DAY / HOUR;
        long minutes = millis % HOUR / MINUTE;
        long seconds = millis % MINUTE / SECOND;
        return two(days) + "天" + two(hours) + "小时" + two(minutes) + "分钟" + two(seconds) + "秒";
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" (a logistics trace time) into milliseconds.
     */
    public static long dateToStamp2(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
    }

    /**
     * A day given as "yyyy-MM-dd" in milliseconds; 0 when it cannot be read.
     */
    public static long StringToLongTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A day given as "yyyy-MM-dd" shown as yyyy年MM月dd日; the text itself when it cannot be read.
     */
    public static String FormatStringTime(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time);
            return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return time;
        }
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        return sameDay(day, Calendar.getInstance());
    }

    public static boolean isYesterday(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        return sameDay(day, yesterday);
    }

    public static void copyToClipBoard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * PNG bytes of the bitmap.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * PNG bytes of the bitmap (a WeChat thumbnail); the bitmap is recycled when asked.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The installed versionName, e.g. 1.2.10.
     */
    public static String getVersion() {
        try {
            Context context = MyApplication.getContext();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
