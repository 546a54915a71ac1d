package com.obbevio.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class AbStrUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Callers pass {@code x.toString()} of nullable values, so the text "null" counts as empty. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public static String dateTimeFormat(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /** An 11-digit mainland mobile number: 1, then 3-9, then 9 digits; 0 for an invalid number, 1 otherwise. */
    public static int isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches() ? 1 : 0;
    }
}
