// Stand-in for the async HTTP library's client (com.b.a.a.a_2): GET requests over
// HttpURLConnection on worker threads, with the handler's callbacks on the main thread; requests
// are grouped by the Context that made them so they can be cancelled together.
package com.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a_2 {
    private static final int THREADS = 5;
    private final ExecutorService pool = Executors.newFixedThreadPool(THREADS);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Context, List<l>> requests = new WeakHashMap<Context, List<l>>();

    public a_2() {
    }

    /** Starts a GET of url; handler (an h) is told of its progress on the main thread. */
    public l a(Context context, final String url, m handler) {
        final h callback = handler instanceof h ? (h) handler : null;
        final l request = new l();
        if (callback != null) {
            callback.setUri(toUri(url));
        }
        synchronized (requests) {
            List<l> list = requests.get(context);
            if (list == null) {
                list = new ArrayList<l>();
                requests.put(context, list);
            }
            list.add(request);
        }
        request.future = pool.submit(new Runnable() {
            @Override
            public void run() {
                execute(request, url, callback);
            }
        });
        return request;
    }

    /** Cancels every request started with context; their handlers hear nothing more. */
    public void a(Context context) {
        List<l> list;
        synchronized (requests) {
            list = requests.remove(context);
        }
        if (list != null) {
            for (l request : list) {
                request.cancel();
            }
        }
    }

    private void execute(final l request, String url, final h callback) {
        post(request, callback, new Runnable() {
            @Override
            public void run() {
                callback.c();
            }
        });
        byte[] body = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            int code = conn.getResponseCode();
            if (code / 100 == 2) {
                final int total = Math.max(0, conn.getContentLength());
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream(total > 0 ? total : 8192);
                try {
                    byte[] buf = new byte[8192];
                    int lastPercent = -1;
                    int n;
                    while (!request.cancelled && (n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        final int done = out.size();
                        int percent = total > 0 ? (int) (done * 100L / total) : -1;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            post(request, callback, new Runnable() {
                                @Override
                                public void run() {
                                    callback.a(done, total);
                                }
                            });
                        }
                    }
                } finally {
                    in.close();
                }
                body = out.toByteArray();
            }
        } catch (IOException e) {
            body = null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        final byte[] result = body;
        post(request, callback, new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    callback.a(result);
                } else {
                    callback.e();
                }
                callback.d();
            }
        });
        synchronized (requests) {
            for (List<l> list : requests.values()) {
                list.remove(request);
            }
        }
    }

    private void post(final l request, h callback, final Runnable r) {
        if (callback == null || request.cancelled) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!request.cancelled) {
                    r.run();
                }
            }
        });
    }

    private static URI toUri(String url) {
        try {
            return new URI(url);
        } catch (Exception e) {
            try {
                URL u = new URL(url);
                return new URI(u.getProtocol(), u.getUserInfo(), u.getHost(), u.getPort(), u.getPath(), u.getQuery(), u.getRef());
            } catch (Exception e2) {
                return URI.create("");
            }
        }
    }
}
