// Stand-in for the UMS pay SDK's Common utilities (only the string check the SDK files call).
package com.chinaums.pppay.util;

public final class Common {
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
