package com.obbevio.util;

import android.content.Context;

import java.io.File;

/** The app's download folders, under its external files folder (or internal storage when there is none). */
public class AbFileUtil {
    public static String getImageDownloadDir(Context context) {
        return dir(context, "image");
    }

    public static String getFileDownloadDir(Context context) {
        return dir(context, "file");
    }

    private static String dir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        if (base == null) base = context.getFilesDir();
        File d = new File(base, "download" + File.separator + name);
        d.mkdirs();
        return d.getAbsolutePath();
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) return false;
        File[] children = file.listFiles();
        if (children != null) for (File c : children) deleteFile(c);
        return file.delete();
    }
}
