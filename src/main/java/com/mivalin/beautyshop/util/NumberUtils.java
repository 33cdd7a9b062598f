package com.mivalin.beautyshop.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number text and input checks. Money comes from the server as whole cents: resetPrice shows it
 * as yuan with the decimals it needs (1250 gives "12.5", 0 gives "0.0"); the disTwo forms always
 * show two decimals ("12.50").
 */
public class NumberUtils {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /** Cents as yuan: "12.5", "19.99", "100.0". */
    public static String resetPrice(Integer price) {
        BigDecimal yuan = BigDecimal.valueOf(price, 2).stripTrailingZeros();
        if (yuan.scale() < 1) {
            yuan = yuan.setScale(1);
        }
        return yuan.toPlainString();
    }

    /** Cents as yuan with two decimals: "12.50". */
    public static String disTwoResetPrice(Integer price) {
        return BigDecimal.valueOf(price, 2).toPlainString();
    }

    /** A number text rounded to two decimals: "85.34000000000001" gives "85.34", "100.0" gives "100.00". */
    public static String disDataTwo(String s) {
        return new BigDecimal(s).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Rounded to one decimal, as a text Float.parseFloat reads back. */
    public static String getDecimalOne(float f) {
        return new BigDecimal(Float.toString(f)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /** a × b with the given scale and BigDecimal rounding mode (4 = half up). */
    public static BigDecimal mul(Double a, double b, int scale, int roundingMode) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).setScale(scale, RoundingMode.valueOf(roundingMode));
    }

    /** A 1-based record number in Chinese numerals: 1 "一", 10 "十", 12 "十二", 20 "二十"; from 100 on, digits. */
    public static String toChineseNumeral(int i) {
        if (i < 10) {
            return DIGITS[i];
        }
        if (i >= 100) {
            return String.valueOf(i);
        }
        return (i / 10 == 1 ? "" : DIGITS[i / 10]) + "十" + (i % 10 == 0 ? "" : DIGITS[i % 10]);
    }

    /** An 11-digit mobile number with its middle four hidden: "138****5678"; anything else as it is. */
    public static String getPhone(String p) {
        if (p == null || p.length() != 11) {
            return p;
        }
        return p.substring(0, 3) + "****" + p.substring(7);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /** 6 to 12 characters holding at least one digit and one letter. */
    public static boolean isPassword(String s) {
        return s != null && s.matches("(?=.*\\d)(?=.*[A-Za-z]).{6,12}");
    }

    /** An ID card number: 15 digits, or 17 digits and a digit or X. */
    public static boolean isLegalId(String s) {
        return s != null && s.matches("\\d{15}|\\d{17}[\\dXx]");
    }
}
