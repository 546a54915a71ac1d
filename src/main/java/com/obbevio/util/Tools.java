/*
 * Stateless helpers that read display and package information, forward tips to ToastUtil and hash
 * text.
 */
package com.obbevio.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Tools {
    /** [0] = width, [1] = height, in pixels. */
    public static int[] getScreenWH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A missing version name and an unknown package both give the empty string.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getStatusBarHeight(Context context) {
        // The status bar height is looked up by name as a framework dimension, giving 0 when that
        // resource does not exist.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void showTip(Context context, String msg, int gravity) {
        // A gravity of -1 keeps the default toast position.
        ToastUtil.show(context, msg, gravity);
    }

    /** Lower-case hex MD5 of the UTF-8 bytes, 32 characters. */
    public static String setMD5(String text) {
        try {
            // A null text throws NullPointerException, which the catch below rethrows wrapped in
            // IllegalStateException.
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Sign 1 makes BigInteger read the digest as positive, and %032x pads leading zeros,
            // so a digest that starts with byte 0x00 still gives 32 characters.
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
