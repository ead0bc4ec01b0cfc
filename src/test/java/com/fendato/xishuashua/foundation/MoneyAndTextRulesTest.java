/*
 * Pins the behaviour of static helpers in StringUtil and AppKit that screens use for money,
 * counts, form checks and times. Each test feeds fixed inputs and compares exact outputs, so a
 * change to rounding, padding or a pattern shows up here first.
 */
package com.fendato.xishuashua.foundation;

import com.fendato.xishuashua.utils.AppKit;
import com.fendato.xishuashua.utils.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Rules the money screens and forms rest on: fen-to-yuan display, withdrawal fee, password and
 * phone checks, countdown splitting.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyAndTextRulesTest {

    @Test
    public void changeF2YShowsFenAsYuanWithTwoDecimals() throws Exception {
        assertEquals("12.50", StringUtil.changeF2Y("1250"));
        // One fen shows as 0.01, and a negative amount keeps its sign before the yuan part.
        assertEquals("0.01", StringUtil.changeF2Y("1"));
        assertEquals("0.00", StringUtil.changeF2Y("0"));
        assertEquals("123.45", StringUtil.changeF2Y("12345"));
        assertEquals("-1.00", StringUtil.changeF2Y("-100"));
    }

    @Test
    public void changeF2YThrowsOnText() {
        try {
            StringUtil.changeF2Y("abc");
            fail("no exception");
        } catch (Exception expected) {
            // callers catch this and leave the price unset
        }
    }

    @Test
    public void formatPlayCountSwitchesToWanAtTenThousandYuan() {
        // Below 10000 the plain number is shown; from 10000 on it is divided by 10000 and rounded
        // to two places, so 123456 becomes 12.3456 and shows as 12.35万.
        assertEquals("9999", StringUtil.formatPlayCount(9999));
        assertEquals("1.00万", StringUtil.formatPlayCount(10000));
        assertEquals("12.35万", StringUtil.formatPlayCount(123456));
    }

    @Test
    public void transferFeeIsPerThousandPlusFixedFen() {
        // 100 yuan at 6 per thousand plus 200 fen = 0.6 + 2 = 2.6 yuan
        assertEquals(2.6, StringUtil.CBTransferFee(100.0, 6, 200), 1e-9);
        // Arrival is the amount less the fee: 100.0 - 2.6 = 97.4, and an amount equal to the fee
        // arrives as zero.
        assertEquals(97.4, StringUtil.arrivalAmount(100.0, 2.6), 1e-9);
        assertEquals(0.0, StringUtil.arrivalAmount(2.6, 2.6), 1e-9);
    }

    @Test
    public void passwordNeedsEightToThirtyTwoOfTwoKinds() {
        assertTrue(StringUtil.verifyCode("abcd1234"));
        assertTrue(StringUtil.verifyCode("abcd!@#$"));
        assertFalse(StringUtil.verifyCode("abcdefgh"));
        assertFalse(StringUtil.verifyCode("12345678"));
        // Length bounds: "ab12" has 4 characters, below 8, and the last string has 35, above 32;
        // the two 8-character strings above fail on having one kind only.
        assertFalse(StringUtil.verifyCode("ab12"));
        assertFalse(StringUtil.verifyCode("a1234567890123456789012345678901234"));
    }

    @Test
    public void phoneAndDigitChecks() {
        assertTrue(StringUtil.checkMobile("13812345678"));
        // A second digit of 2 is refused, and ten digits are one short of eleven.
        assertFalse(StringUtil.checkMobile("12812345678"));
        assertFalse(StringUtil.checkMobile("1381234567"));
        assertTrue(StringUtil.isNumeric("0123"));
        assertFalse(StringUtil.isNumeric("12a"));
        assertFalse(StringUtil.isNumeric(""));
    }

    @Test
    public void nicknameFilterKeepsValidNamesUnchanged() {
        assertEquals("小明abc1", StringUtil.verifyNickName("小明abc1"));
        // Spaces and punctuation are removed, while Chinese characters, ASCII letters and digits
        // are kept.
        assertEquals("小明", StringUtil.verifyNickName("小 明!"));
    }

    @Test
    public void fastClickDropsRepeatsWithinInterval() {
        // Order matters: the first call, with 0, must not count as fast, and the second, made at
        // once with 100000, must.
        assertFalse(StringUtil.isFastClick(0));
        assertTrue(StringUtil.isFastClick(100000));
    }

    @Test
    public void countdownSplitsIntoHoursMinutesSeconds() {
        // 26 h 3 min 4 s is 93784 s; hours are not wrapped at 24, and minutes and seconds are
        // padded to two digits.
        long ms = ((26 * 60 + 3) * 60 + 4) * 1000L;
        assertArrayEquals(new String[]{"26", "03", "04"}, AppKit.formatCountTime(ms));
    }

    @Test
    public void todayAndYesterday() {
        long now = System.currentTimeMillis();
        assertTrue(AppKit.isToday(now));
        assertFalse(AppKit.isYesterday(now));
        // Exactly 24 hours earlier is expected to fall on the previous calendar day.
        assertTrue(AppKit.isYesterday(now - 24L * 3600 * 1000));
    }
}
