// Stand-in for top.zibin.luban.Luban: compresses images on a worker thread (downsampled, JPEG) into the app's cache.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Files not larger than ignoreBy KB, or refused by the filter, are handed back unchanged. Others are
 * decoded at a power-of-two sample size that brings the long side to at most 1280 px and written
 * as JPEG at quality 60 (the original is kept when that is not smaller); each result goes to onSuccess, or onError when decoding fails.
 */
public final class Luban {
    private static final int MAX_SIDE = 1280, QUALITY = 60;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private Luban() {}

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<File> files = new ArrayList<>();
        private int ignoreKb = 100;
        private CompressionPredicate filter;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(File file) {
            files.add(file);
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            filter = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final List<File> todo = new ArrayList<>(files);
            for (final File f : todo) {
                if (listener != null) main.post(listener::onStart);
                WORKER.execute(() -> {
                    try {
                        final File out = compress(f);
                        if (listener != null) main.post(() -> listener.onSuccess(out));
                    } catch (final Exception e) {
                        if (listener != null) main.post(() -> listener.onError(e));
                    }
                });
            }
        }

        private static Bitmap decode(File f, BitmapFactory.Options o) throws IOException {
            try (InputStream in = new FileInputStream(f)) {
                return BitmapFactory.decodeStream(in, null, o);
            }
        }

        private File compress(File src) throws IOException {
            if (src.length() <= ignoreKb * 1024L || (filter != null && !filter.apply(src.getAbsolutePath()))) return src;
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            decode(src, o);
            if (o.outWidth <= 0 || o.outHeight <= 0) throw new IOException("not an image: " + src);
            // The sample size doubles until the long side fits 1280 px: a 5000 px side gives 2500
            // at 2, then 1250 at 4, so the sample is 4. Real Luban instead picks the sample size
            // from the image's aspect ratio by its own rule.
            int sample = 1;
            while (Math.max(o.outWidth, o.outHeight) / sample > MAX_SIDE) sample *= 2;
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
            // The bitmap is written as decoded, without turning it by the JPEG's EXIF orientation,
            // unlike real Luban, which rotates JPEG sources before compressing them.
            Bitmap bmp = decode(src, o);
            if (bmp == null) throw new IOException("cannot decode " + src);
            File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            dir = new File(dir, "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            } finally {
                bmp.recycle();
            }
            if (out.length() >= src.length() && out.delete()) return src;
            return out;
        }
    }
}
