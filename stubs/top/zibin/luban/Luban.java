// Stand-in for Luban (top.zibin.luban), image compression: for each file the filter accepts and that is larger
// than the ignore size (KB), decodes it scaled down (halving until its long side is at most 1280 px) and writes
// a JPEG into the target folder; other files are handed back as they are. Runs on a worker thread and reports
// onStart / onSuccess / onError per file on the main thread. Builder members as the code calls them:
// a(file) / load(file) / a(paths) sources, a(kb) ignore size, c(dir) target folder, a(filter) / filter(..),
// a(listener) / setCompressListener(..), b() / launch() start.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Compresses queued files on one shared worker thread and posts onStart, then onSuccess or
 * onError, for each file to the main thread. The path list is copied when b() runs. Files the
 * filter rejects, or files no larger than the ignore size, come back unchanged. Other files are
 * downsampled and written as JPEG at quality 60, either into the target folder or into
 * luban_disk_cache under the cache directory.
 */
public final class Luban {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final int MAX_SIDE = 1280;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreKb = 100;
        private String targetDir;
        private b_2 filter;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder a(File file) {
            paths.add(file.getAbsolutePath());
            return this;
        }

        public Builder load(File file) {
            return a(file);
        }

        public Builder a(List<String> list) {
            paths.addAll(list);
            return this;
        }

        public Builder a(int ignoreKb) {
            this.ignoreKb = ignoreKb;
            return this;
        }

        public Builder c(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder a(b_2 filter) {
            this.filter = filter;
            return this;
        }

        public Builder filter(CompressionPredicate filter) {
            return a(filter);
        }

        public Builder a(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            return a(listener);
        }

        public void launch() {
            b();
        }

        public void b() {
            Handler main = new Handler(Looper.getMainLooper());
            File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
            for (String path : new ArrayList<>(paths)) {
                main.post(() -> {
                    if (listener != null) {
                        listener.onStart();
                    }
                });
                WORKER.execute(() -> {
                    File result;
                    Throwable error = null;
                    try {
                        result = compress(path, dir);
                    } catch (IOException | RuntimeException e) {
                        result = null;
                        error = e;
                    }
                    final File file = result;
                    final Throwable failure = error;
                    main.post(() -> {
                        if (listener == null) {
                            return;
                        }
                        if (file != null) {
                            listener.onSuccess(file);
                        } else {
                            listener.onError(failure);
                        }
                    });
                });
            }
        }

        private File compress(String path, File dir) throws IOException {
            File source = new File(path);
            if ((filter != null && !filter.a(path)) || source.length() <= ignoreKb * 1024L) {
                return source;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not an image: " + path);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // This halves the sample size until the long side fits within 1280 px, so a 4000 px
            // side gives 4 because 4000, then 2000, are still too large. Luban itself chooses the
            // sample size from the image's aspect ratio instead.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
