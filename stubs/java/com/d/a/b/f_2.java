// Stand-in for the image loader (com.d.a.b.f_2): loads pictures from http(s) and file:// URLs,
// icons of installed packages (pkg://<package>[?density=N]) and of APK files (apk://<path>) through
// PackageManager, and of the APK inside an OPK archive (opk://<path>); decodes them down to the
// target size, keeps them in a memory cache and downloads in a disk cache, and calls the listeners
// back on the main thread.
package com.d.a.b;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.d.a.b.f.a_2;
import com.d.a.b.f.b_2;

public class f_2 {
    private static final String TAG = "ImageLoader";
    private static final int THREADS = 3;
    private static volatile f_2 instance;

    private volatile g_2 config;
    private ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The key each view waits for; a view given another URL drops the older load. */
    private final Map<View, String> viewKeys = Collections.synchronizedMap(new WeakHashMap<View, String>());
    private final Object pauseLock = new Object();
    private boolean paused;

    protected f_2() {
    }

    public static f_2 a() {
        if (instance == null) {
            synchronized (f_2.class) {
                if (instance == null) {
                    instance = new f_2();
                }
            }
        }
        return instance;
    }

    /** Sets the configuration; later calls keep the first one. */
    public synchronized void a(g_2 configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("configuration is null");
        }
        if (config == null) {
            config = configuration;
        }
    }

    // ---- display into a view ----

    public void a(String uri, ImageView view) {
        submit(uri, view, null, null, null, null, false);
    }

    public void a(String uri, ImageView view, d_2 options) {
        submit(uri, view, null, options, null, null, false);
    }

    public void a(String uri, ImageView view, d_2 options, a_2 listener) {
        submit(uri, view, null, options, listener, null, false);
    }

    public void a(String uri, ImageView view, d_2 options, a_2 listener, b_2 progress, com.d.a.b.a.f size) {
        submit(uri, view, size, options, listener, progress, false);
    }

    public void a(String uri, ImageView view, int width, int height) {
        submit(uri, view, new com.d.a.b.a.f(width, height), null, null, null, false);
    }

    public void displayImage(String uri, ImageView view) {
        submit(uri, view, null, null, null, null, false);
    }

    public void displayImage(String uri, ImageView view, int width, int height) {
        submit(uri, view, new com.d.a.b.a.f(width, height), null, null, null, false);
    }

    public void display(String uri, ImageView view, int width, int height) {
        submit(uri, view, new com.d.a.b.a.f(width, height), null, null, null, false);
    }

    public void loadImage(String uri, ImageView view, int width, int height) {
        submit(uri, view, new com.d.a.b.a.f(width, height), null, null, null, false);
    }

    public void loadImage(String uri, ImageView view, a_2 listener) {
        submit(uri, view, null, null, listener, null, false);
    }

    /** Like displayImage, but the bitmap is scaled to exactly width x height. */
    public void displayScaledImage(String uri, ImageView view, int width, int height) {
        submit(uri, view, new com.d.a.b.a.f(width, height), null, null, null, true);
    }

    // ---- load without a view (the listener gets the bitmap) ----

    public void a(String uri, a_2 listener) {
        submit(uri, null, null, null, listener, null, false);
    }

    public void a(String uri, d_2 options) {
        submit(uri, null, null, options, null, null, false);
    }

    public void a(String uri, com.d.a.b.a.f size, d_2 options, a_2 listener) {
        submit(uri, null, size, options, listener, null, false);
    }

    public void a(String uri, com.d.a.b.a.f size, d_2 options, a_2 listener, b_2 progress) {
        submit(uri, null, size, options, listener, progress, false);
    }

    // ---- synchronous loads (on the calling thread) ----

    public Bitmap a(String uri) {
        return loadSync(uri, null);
    }

    public Bitmap a(String uri, com.d.a.b.a.f size) {
        return loadSync(uri, size);
    }

    // ---- caches and state ----

    public MemoryCache b() {
        return checkConfig().memoryCache;
    }

    public DiskCache d() {
        return checkConfig().diskCache;
    }

    /** Clears the memory cache. */
    public void c() {
        checkConfig().memoryCache.clear();
    }

    /** Pauses: queued loads wait until g(). */
    public void f() {
        synchronized (pauseLock) {
            paused = true;
        }
    }

    /** Resumes after f(). */
    public void g() {
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();
        }
    }

    /** Stops: running and queued loads are dropped; the next load starts new threads. */
    public void h() {
        synchronized (this) {
            if (executor != null) {
                executor.shutdownNow();
                executor = null;
            }
        }
        viewKeys.clear();
    }

    // ---- engine ----

    private g_2 checkConfig() {
        g_2 cfg = config;
        if (cfg == null) {
            throw new IllegalStateException("The image loader must be configured with a(g_2) before use");
        }
        return cfg;
    }

    private void submit(final String uri, final ImageView view, com.d.a.b.a.f size, d_2 options,
                        final a_2 listener, final b_2 progress, final boolean exactScale) {
        final g_2 cfg = checkConfig();
        final d_2 opts = options != null ? options : cfg.defaultOptions;
        final com.d.a.b.a.f target = size != null ? size : sizeOf(cfg.context, view);
        final String key = cfg.oneSizePerUrl ? uri : uri + "_" + target.a() + "x" + target.b();
        if (view != null) {
            viewKeys.put(view, key);
        }
        if (TextUtils.isEmpty(uri)) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    showLoadingImage(cfg, view, opts, true);
                    if (listener != null) {
                        listener.a(uri, view);
                        listener.a();
                    }
                }
            });
            return;
        }
        final Bitmap cached = (Bitmap) cfg.memoryCache.a(key);
        if (cached != null) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.a(uri, view);
                    }
                    deliver(uri, view, key, exactScale ? scale(cached, target) : cached, listener);
                }
            });
            return;
        }
        onMain(new Runnable() {
            @Override
            public void run() {
                showLoadingImage(cfg, view, opts, opts.resetView);
                if (listener != null) {
                    listener.a(uri, view);
                }
            }
        });
        executor(cfg).execute(new Runnable() {
            @Override
            public void run() {
                waitIfPaused();
                if (isStale(view, key)) {
                    cancelled(listener);
                    return;
                }
                Bitmap bitmap = null;
                try {
                    bitmap = load(cfg, uri, target, opts, progress);
                } catch (Exception e) {
                    Log.w(TAG, "Can't load " + uri + ": " + e);
                } catch (OutOfMemoryError e) {
                    Log.w(TAG, "Out of memory decoding " + uri);
                }
                if (bitmap != null && opts.cacheInMemory) {
                    cfg.memoryCache.put(key, bitmap);
                }
                final Bitmap result = bitmap != null && exactScale ? scale(bitmap, target) : bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isStale(view, key)) {
                            if (listener != null) {
                                listener.b();
                            }
                        } else if (result == null) {
                            if (view != null) {
                                viewKeys.remove(view);
                            }
                            if (listener != null) {
                                listener.a();
                            }
                        } else {
                            deliver(uri, view, key, result, listener);
                        }
                    }
                });
            }
        });
    }

    private void deliver(String uri, ImageView view, String key, Bitmap bitmap, a_2 listener) {
        if (view != null) {
            view.setImageBitmap(bitmap);
            viewKeys.remove(view);
        }
        if (listener != null) {
            listener.a(uri, view, bitmap);
        }
    }

    private void cancelled(final a_2 listener) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.b();
                }
            });
        }
    }

    private boolean isStale(View view, String key) {
        return view != null && !key.equals(viewKeys.get(view));
    }

    private void showLoadingImage(g_2 cfg, ImageView view, d_2 opts, boolean clear) {
        if (view == null) {
            return;
        }
        if (opts.loadingImage != 0) {
            view.setImageDrawable(cfg.context.getResources().getDrawable(opts.loadingImage));
        } else if (clear) {
            view.setImageDrawable(null);
        }
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    private void waitIfPaused() {
        synchronized (pauseLock) {
            while (paused) {
                try {
                    pauseLock.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private synchronized ExecutorService executor(final g_2 cfg) {
        if (executor == null) {
            BlockingQueue<Runnable> queue;
            if (cfg.order == com.d.a.b.a.h.b) {
                queue = new LinkedBlockingDeque<Runnable>() {
                    @Override
                    public boolean offer(Runnable r) {
                        return offerFirst(r);
                    }
                };
            } else {
                queue = new LinkedBlockingQueue<Runnable>();
            }
            executor = new ThreadPoolExecutor(THREADS, THREADS, 0L, TimeUnit.MILLISECONDS, queue,
                    new ThreadFactory() {
                        private int count;

                        @Override
                        public Thread newThread(final Runnable r) {
                            Thread t = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (cfg.lowPriority) {
                                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                                    }
                                    r.run();
                                }
                            }, "image-loader-" + (++count));
                            t.setDaemon(true);
                            return t;
                        }
                    });
        }
        return executor;
    }

    private Bitmap loadSync(String uri, com.d.a.b.a.f size) {
        g_2 cfg = checkConfig();
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        d_2 opts = cfg.defaultOptions;
        com.d.a.b.a.f target = size != null ? size : sizeOf(cfg.context, null);
        String key = cfg.oneSizePerUrl ? uri : uri + "_" + target.a() + "x" + target.b();
        Bitmap bitmap = (Bitmap) cfg.memoryCache.a(key);
        if (bitmap != null) {
            return bitmap;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            waitIfPaused();
        }
        try {
            bitmap = load(cfg, uri, target, opts, null);
        } catch (Exception e) {
            Log.w(TAG, "Can't load " + uri + ": " + e);
            return null;
        } catch (OutOfMemoryError e) {
            Log.w(TAG, "Out of memory decoding " + uri);
            return null;
        }
        if (bitmap != null && opts.cacheInMemory) {
            cfg.memoryCache.put(key, bitmap);
        }
        return bitmap;
    }

    private Bitmap load(g_2 cfg, String uri, com.d.a.b.a.f target, d_2 opts, b_2 progress) throws IOException,
            PackageManager.NameNotFoundException {
        if (uri.startsWith("pkg://")) {
            return packageIcon(cfg.context, uri.substring("pkg://".length()));
        }
        if (uri.startsWith("apk://")) {
            return archiveIcon(cfg.context, uri.substring("apk://".length()));
        }
        if (uri.startsWith("opk://")) {
            return opkIcon(cfg, uri);
        }
        File file;
        boolean temporary = false;
        if (uri.startsWith("file://")) {
            file = new File(uri.substring("file://".length()));
        } else if (uri.startsWith("/")) {
            file = new File(uri);
        } else {
            file = cfg.diskCache.a(uri);
            if (!file.exists()) {
                if (!opts.cacheOnDisk) {
                    file = File.createTempFile("load", ".tmp", cfg.diskCache.dir());
                    temporary = true;
                }
                download(uri, file, progress);
            }
        }
        try {
            return decode(file, opts.decodeToSize ? target : null);
        } finally {
            if (temporary) {
                file.delete();
            }
        }
    }

    private void download(String uri, File dest, final b_2 progress) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(20000);
        int code = conn.getResponseCode();
        if (code / 100 != 2) {
            conn.disconnect();
            throw new IOException("HTTP " + code);
        }
        final int total = Math.max(0, conn.getContentLength());
        dest.getParentFile().mkdirs();
        // each download writes a part file of its own, so two loads of one address at once never
        // write into each other's file
        File part = File.createTempFile("load", ".part", dest.getParentFile());
        InputStream in = conn.getInputStream();
        OutputStream out = new FileOutputStream(part);
        try {
            byte[] buf = new byte[8192];
            int done = 0;
            int lastPercent = -1;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                int percent = total > 0 ? (int) (done * 100L / total) : -1;
                if (progress != null && percent != lastPercent) {
                    lastPercent = percent;
                    final int current = done;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progress.a(current, total);
                        }
                    });
                }
            }
        } finally {
            out.close();
            in.close();
            conn.disconnect();
        }
        if (!part.renameTo(dest)) {
            dest.delete();
            if (!part.renameTo(dest)) {
                part.delete();
                throw new IOException("Can't write " + dest);
            }
        }
    }

    private static Bitmap decode(File file, com.d.a.b.a.f target) {
        if (!file.isFile()) {
            return null;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        if (target != null && target.a() > 0 && target.b() > 0) {
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), o);
            int sample = 1;
            while (o.outWidth / (sample * 2) >= target.a() && o.outHeight / (sample * 2) >= target.b()) {
                sample *= 2;
            }
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
        }
        return BitmapFactory.decodeFile(file.getPath(), o);
    }

    private static Bitmap scale(Bitmap bitmap, com.d.a.b.a.f target) {
        if (target.a() <= 0 || target.b() <= 0
                || (bitmap.getWidth() == target.a() && bitmap.getHeight() == target.b())) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, target.a(), target.b(), true);
    }

    /** spec is "<package>" or "<package>?density=<dpi>". */
    private static Bitmap packageIcon(Context context, String spec) throws PackageManager.NameNotFoundException {
        String pkg = spec;
        int density = 0;
        int q = spec.indexOf('?');
        if (q >= 0) {
            pkg = spec.substring(0, q);
            for (String param : spec.substring(q + 1).split("&")) {
                if (param.startsWith("density=")) {
                    try {
                        density = Integer.parseInt(param.substring("density=".length()));
                    } catch (NumberFormatException e) {
                        density = 0;
                    }
                }
            }
        }
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
        Drawable icon = null;
        if (density > 0 && info.icon != 0) {
            try {
                icon = pm.getResourcesForApplication(info).getDrawableForDensity(info.icon, density, null);
            } catch (Resources.NotFoundException e) {
                icon = null;
            }
        }
        if (icon == null) {
            icon = info.loadIcon(pm);
        }
        return toBitmap(icon);
    }

    private static Bitmap archiveIcon(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        info.applicationInfo.sourceDir = path;
        info.applicationInfo.publicSourceDir = path;
        return toBitmap(info.applicationInfo.loadIcon(pm));
    }

    /** The icon of the first APK inside the OPK archive, copied out once into the disk cache. */
    private static Bitmap opkIcon(g_2 cfg, String uri) throws IOException {
        File apk = new File(cfg.diskCache.dir(), cfg.fileNames.a(uri) + ".apk");
        if (!apk.exists()) {
            ZipFile zip = new ZipFile(uri.substring("opk://".length()));
            try {
                ZipEntry found = null;
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    if (!entry.isDirectory() && entry.getName().toLowerCase().endsWith(".apk")) {
                        found = entry;
                        break;
                    }
                }
                if (found == null) {
                    return null;
                }
                File part = new File(apk.getPath() + ".part");
                InputStream in = zip.getInputStream(found);
                OutputStream out = new FileOutputStream(part);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                }
                if (!part.renameTo(apk)) {
                    part.delete();
                    return null;
                }
            } finally {
                zip.close();
            }
        }
        return archiveIcon(cfg.context, apk.getPath());
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The view's size when laid out, else its layout size, else the screen. */
    private static com.d.a.b.a.f sizeOf(Context context, View view) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = 0;
        int h = 0;
        if (view != null) {
            w = view.getWidth();
            h = view.getHeight();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (w <= 0 && lp != null) {
                w = lp.width;
            }
            if (h <= 0 && lp != null) {
                h = lp.height;
            }
        }
        return new com.d.a.b.a.f(w > 0 ? w : dm.widthPixels, h > 0 ? h : dm.heightPixels);
    }
}
