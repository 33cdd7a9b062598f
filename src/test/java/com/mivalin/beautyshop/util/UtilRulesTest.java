/*
 * Checks fixed inputs against the exact text that screens show: cents turned into price text, a
 * masked phone number, a message's age in words, a count-down clock and a shifted time.
 */
package com.mivalin.beautyshop.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The util rules whose text the screens show: money from cents, message ages, the pay count-down. */
public class UtilRulesTest {

    @Test
    public void moneyFromCents() {
        // resetPrice is expected to divide by 100 and print the double plainly, so 1250 gives 12.5
        // and 0 gives 0.0, not two places.
        assertEquals("12.5", NumberUtils.resetPrice(1250));
        assertEquals("19.99", NumberUtils.resetPrice(1999));
        assertEquals("0.0", NumberUtils.resetPrice(0));
        assertEquals("12.50", NumberUtils.disTwoResetPrice(1250));
        assertEquals("100.00", NumberUtils.disDataTwo(NumberUtils.resetPrice(10000)));
        // The double product's text may carry extra binary digits; disDataTwo is expected to round
        // it to two places.
        assertEquals("85.34", NumberUtils.disDataTwo(String.valueOf(0.8534 * 100)));
        assertEquals(85.34, NumberUtils.mul(0.8534, 100.0, 2, 4).doubleValue(), 0);
        assertEquals("138****5678", NumberUtils.getPhone("13812345678"));
    }

    @Test
    public void messageAgeAndCountDown() {
        // Seconds, not milliseconds: each age below is a count of seconds before now.
        long now = System.currentTimeMillis() / 1000;
        // Fully qualified because the unqualified DateUtils below is this package's own class of
        // the same name.
        assertEquals("刚刚", com.kkmai.shopai.imageselector.utils.DateUtils.getTimeDifference(now - 5));
        assertEquals("5分钟前", com.kkmai.shopai.imageselector.utils.DateUtils.getTimeDifference(now - 300));
        assertEquals("3小时前", com.kkmai.shopai.imageselector.utils.DateUtils.getTimeDifference(now - 3 * 3600));
        assertEquals("2天前", com.kkmai.shopai.imageselector.utils.DateUtils.getTimeDifference(now - 2 * 86400));
        assertEquals(DateUtils.longToString(now - 40 * 86400, "yyyy-MM-dd"),
                com.kkmai.shopai.imageselector.utils.DateUtils.getTimeDifference(now - 40 * 86400));
        assertEquals("23:59:58", DateUtils.formatLongToTimeStr(86398));
        assertEquals("2020-01-02 10:00:00", DateUtils.addDate("2020-01-01 10:00:00", 24));
    }
}
