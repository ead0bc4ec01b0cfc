package com.fendato.xishuashua.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Money, text checks and small text helpers.
 */
public class StringUtil {

    private static long lastClickTime = 0;

    /**
     * 分转元: an amount in fen (cents) as yuan with two decimals, e.g. "1250" gives "12.50".
     * Throws when the text is not a number.
     */
    public static String changeF2Y(String amount) throws Exception {
        if (amount == null || !amount.trim().matches("-?[0-9]+(\\.[0-9]+)?")) {
            throw new Exception("金额格式有误");
        }
        return new BigDecimal(amount.trim()).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * An amount in yuan: below 10000 as it is, else in 万 with two decimals, e.g. 123456 gives
     * 12.35万.
     */
    public static String formatPlayCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return new BigDecimal(count).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "万";
    }

    /**
     * True when the last accepted click was less than intervalMs ago (the tap is to be dropped).
     */
    public static boolean isFastClick(int intervalMs) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Digits, with an optional decimal part (amounts such as "356.00").
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]+(\\.[0-9]+)?");
    }

    /**
     * A mainland mobile number: 11 digits starting with 1[3-9].
     */
    public static boolean checkMobile(String mobile) {
        return mobile != null && mobile.matches("1[3-9][0-9]{9}");
    }

    /**
     * Login password rule: 8 to 32 characters made of at least two of letters, digits and
     * symbols (密码必须由字母、数字和符号两种以上组成).
     */
    public static boolean verifyCode(String password) {
        if (password == null || password.length() < 8 || password.length() > 32) {
            return false;
        }
        if (password.contains(" ")) {
            return false;
        }
        int kinds = 0;
        if (password.matches(".*[a-zA-Z].*")) {
            kinds++;
        }
        if (password.matches(".*[0-9].*")) {
            kinds++;
        }
        if (password.matches(".*[^a-zA-Z0-9].*")) {
            kinds++;
        }
        return kinds >= 2;
    }

    /**
     * The nickname with every character other than Chinese characters, letters and digits
     * removed; a valid nickname comes back unchanged.
     */
    public static String verifyNickName(String name) {
        if (name == null) {
            return "";
        }
        return name.replaceAll("[^a-zA-Z0-9\\u4e00-\\u9fa5]", "");
    }

    /**
     * Masks an identity number for display. kind "idNo" keeps the first 3 and last 4 characters,
     * "idNo_order" the first 6 and last 4, "passportNo" the first 2 and last 2.
     */
    public static String processInfo(String value, String kind) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        int head;
        int tail;
        if ("idNo_order".equals(kind)) {
            head = 6;
            tail = 4;
        } else if ("passportNo".equals(kind)) {
            head = 2;
            tail = 2;
        } else {
            head = 3;
            tail = 4;
        }
        if (value.length() <= head + tail) {
            return value;
        }
        StringBuilder sb = new StringBuilder(value.substring(0, head));
        for (int i = head; i < value.length() - tail; i++) {
            sb.append('*');
        }
        sb.append(value.substring(value.length() - tail));
        return sb.toString();
    }

    /**
     * Withdrawal fee in yuan: the amount times poundageFee per thousand (千分之), plus the fixed
     * outerFee given in fen.
     */
    public static Double CBTransferFee(Double amount, int poundageFee, int outerFee) {
        BigDecimal fee = new BigDecimal(String.valueOf(amount))
                .multiply(new BigDecimal(poundageFee))
                .divide(new BigDecimal(1000))
                .add(new BigDecimal(outerFee).divide(new BigDecimal(100)));
        return fee.doubleValue();
    }

    /**
     * What arrives after the fee: amount - fee.
     */
    public static double arrivalAmount(Double amount, Double fee) {
        return new BigDecimal(String.valueOf(amount)).subtract(new BigDecimal(String.valueOf(fee))).doubleValue();
    }

    /**
     * Up to two decimals without trailing zeros, e.g. 25.0 gives "25" and 33.333 gives "33.33".
     */
    public static String formatDigit2Decimals(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    /**
     * Two decimals, e.g. 0.25 gives "0.25".
     */
    public static String formatDigitDecimals(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * The name shown in a share title. sourceType 2 (a real name) is masked after its first
     * character; a nickname (1) and the fixed member label (3) are shown as they are.
     */
    public static String formatName(String name, int sourceType) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (sourceType == 2) {
            return maskName(name);
        }
        return name;
    }

    /**
     * The nickname when there is one, else the real name masked after its first character.
     */
    public static String formatRealName(String nickName, String realName) {
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        if (!TextUtils.isEmpty(realName)) {
            return maskName(realName);
        }
        return "";
    }

    private static String maskName(String name) {
        StringBuilder sb = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /**
     * The text with every occurrence of keyword drawn in the given color.
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return s;
        }
        Matcher m = Pattern.compile(Pattern.quote(keyword)).matcher(s);
        while (m.find()) {
            s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /**
     * UTF-8 URL encoding; null gives "".
     */
    public static String urlEncode(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        return AppKit.bmpToByteArray(bmp, needRecycle);
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
