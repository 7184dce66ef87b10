package com.beldavia.android.common;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import me.beldavia.net.http.StoreServer;

/**
 * Asks the native-ad server (Config.SEARCH_URL) for the ads of one app id and slot, and hands them
 * to the listener on the main thread; a failed request reaches onAdFail with its reason.
 */
public class AdManager {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long appId;
    private long slotId;
    private boolean debug;
    private boolean ngp;
    private int adAct;
    private OnAdReceiveListener listener;

    public AdManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setSlotId(long slotId) {
        this.slotId = slotId;
    }

    public void setIsDebug(boolean debug) {
        this.debug = debug;
    }

    public void setIsNGP(boolean ngp) {
        this.ngp = ngp;
    }

    public void setAdAct(int adAct) {
        this.adAct = adAct;
    }

    public void setAdReceiveListener(OnAdReceiveListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final String url = StoreServer.resolve(Uri.parse(Config.SEARCH_URL).buildUpon()
                .appendQueryParameter("aid", String.valueOf(appId))
                .appendQueryParameter("sid", String.valueOf(slotId))
                .appendQueryParameter("ngp", ngp ? "1" : "0")
                .appendQueryParameter("act", String.valueOf(adAct))
                .appendQueryParameter("v", Config.API_VERSION)
                .appendQueryParameter("os", String.valueOf(Config.OS_ANDROID))
                .appendQueryParameter("debug", debug ? "1" : "0")
                .build().toString());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray ads = new JSONObject(read(url)).getJSONArray("ads");
                    final List<AdResponse> responses = new ArrayList<AdResponse>();
                    for (int i = 0; i < ads.length(); i++) {
                        responses.add(new AdResponse(ads.getJSONObject(i)));
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onAdReceive(responses);
                            }
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onAdFail(String.valueOf(e.getMessage()));
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private static String read(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
