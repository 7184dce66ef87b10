/*
 * Loads the ad-platform rations for an app key and hands them out one at a time in priority order.
 * fetchConfig reads the config JSON cached in the "adwhirlkey" preferences. When that copy is
 * missing or expired, it downloads the config over HTTP and stores it with its lifetime and
 * session id. It then parses the config's "adconfig" array into a sorted ration list.
 * getNextRation walks that list from currentRation, and onAdSuccess rewinds it. The lifetime,
 * rotation interval and screen size are static, so every instance in the process shares them, and
 * loadRations and fetchRationsAsync give callers with no layout the same list through
 * ConfigCallback.
 */
package com.beldavia.ads.aggregationads.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.beldavia.ads.aggregationads.util.AdUrlBuilder;
import com.beldavia.ads.aggregationads.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfigManager {

    /**
     * The part of the key before the first dash, or the whole key when it has no dash. It is sent
     * with the config request and stored as "appid".
     */
    public String appId;

    /**
     * The part of the key after the first dash and before any second dash. It stays null for a key
     * with no dash.
     */
    public String slotSuffix;

    /**
     * The default locale as Locale.toString renders it, such as en_US, taken when the manager is
     * built.
     */
    public String locale;
    
    private WeakReference<Context> contextRef;

    public String fullKey;

    private String sessionId;

    private AdViewLayout adViewLayout;

    /**
     * How long the stored config stays valid, in milliseconds. -1 means unknown, which makes
     * fetchConfig ignore the cache and download again.
     */
    private static long configExpireTimeout = -1;

    /**
     * The value of the config's "frequency" field, saved to preferences. It is -1 after a failed
     * parse.
     */
    private static long frequency = -1;

    /**
     * Width x height of the default display in pixels, such as 1080x1920. It is measured by the
     * first manager that has a live context.
     */
    public static String screenSize;

    /**
     * Seconds between ad rotations, used by AdViewLayout.rotateAdDelayed. It falls back to 30 when
     * neither the preferences nor the server supply a value.
     */
    public static long turnsAds;

    /**
     * The ration last returned by getNextRation. Null means the next call starts at the head of
     * the list.
     */
    private com.beldavia.ads.aggregationads.config.Ration currentRation;

    /**
     * Set whenever rations is set. AdViewLayout.fetchNextRation treats null here as no config
     * loaded, while getNextRation walks rations by index and never advances this iterator.
     */
    Iterator<com.beldavia.ads.aggregationads.config.Ration> rationIterator;

    /**
     * Sorted rations from the last non-empty parse. An empty or failed parse leaves the previous
     * list in place.
     */
    private List<com.beldavia.ads.aggregationads.config.Ration> rations;

    /**
     * Called after each parse of a config, with a list that can be null or empty.
     */
    private ConfigCallback configListener;

    public AdConfigManager(WeakReference<Context> contextRef, String adKey, AdViewLayout layout) {
        this.contextRef = contextRef;
        this.fullKey = adKey;
        this.adViewLayout = layout;

        // Example: "a1b2-100006" gives appId "a1b2" and slotSuffix "100006", while "a1b2" alone
        // leaves slotSuffix null.
        if (adKey.contains("-")) {
            String[] keys = adKey.split("-");
            appId = keys[0];
            slotSuffix = keys[1];
         }
        else {
            appId = adKey;
        }

        locale = Locale.getDefault().toString();
        // screenSize is static, so later managers reuse the first measurement. A failed lookup
        // leaves it null, and the next manager tries again.
        if (screenSize == null) {

            Context context = contextRef.get();
            if (context != null) {
                try {
                    Display disp = ((WindowManager) context.getSystemService(
                            Context.WINDOW_SERVICE)).getDefaultDisplay();
                    screenSize = disp.getWidth() + "x" + disp.getHeight();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * With no current ration, or one not in the list, this returns the first ration. Otherwise it
     * returns the first ration in list order that has the same priority and comes after the
     * current one, or a higher priority. It returns null when none matches. Example: priorities
     * [1,2,3] with current 1 gives 2; with current 3 it gives null. currentRation is left
     * unchanged on null, so repeated calls keep returning null. A null or empty list returns
     * currentRation as is.
     */
    public final com.beldavia.ads.aggregationads.config.Ration getNextRation() {

        if(rations != null && rations.size() > 0) {

            if(currentRation != null && rations.contains(currentRation)) {

                // 下一个adplat的优先级
                int tmpPriority = currentRation.priority;
                // indexOf finds the first element equal to currentRation, so the scan below
                // resumes just past that position.
                int currentIndex = rations.indexOf(currentRation);

                for (int i = 0; i < rations.size(); i++) {

                    // i：adplat位置index，如果set有固定的顺序，确定每次都按照这个顺序取，多次执行不变
                    com.beldavia.ads.aggregationads.config.Ration ration = rations.get(i);

                    // && binds tighter than ||. The test picks a later entry of equal priority or
                    // any entry of higher priority, whichever comes first in list order.
                    if (ration.priority == tmpPriority && i > currentIndex || ration.priority > tmpPriority) {
                        // 以下情况会满足条件
                        // 1、当前广告请求平台优先级相同，currentRation不是第一个平台，currentRation之后的平台优先级为currentRation.priority的
                        // 2、当前广告请求平台优先级大于当前平台currentRation，不再进行下面的循环
                        currentRation = ration;
                        break;
                    }
                    else if(i == rations.size() - 1) {
                        // 遍历结束，没有可用的下一个平台
                        return null;
                    }
                }
            }
            else {
                // 第一个adplat
                currentRation = rations.get(0);
            }
        }

        return currentRation;
    }

    /**
     * After an ad is shown the next rotation starts again from the first ration.
     */
    public final void onAdSuccess() {
        currentRation = null;
    }

    /**
     * Needs rations to be non-null. It moves the iterator back to the head of the list and leaves
     * currentRation untouched.
     */
    public final void resetRationIterator() {
        this.rationIterator = this.rations.iterator();
    }

    /**
     * Blocks on network I/O, so callers run it off the main thread: ConfigFetchTask runs it on the
     * layout's scheduler and ConfigPrefetchTask on a pool thread. It does nothing once the context
     * has been collected.
     */
    public final void fetchConfig() {

        Context context = contextRef.get();

        if(context != null) {

            String configString = null;

            SharedPreferences preferences =
                    context.getSharedPreferences("adwhirlkey", Context.MODE_PRIVATE);
            // configString starts as the cached copy. If the download below throws or returns no
            // entity, this stale copy is still parsed at the end.
            configString = preferences.getString("config", null);
            sessionId = preferences.getString("sessionid", null);
            long timestamp = preferences.getLong("timestamp", -1);
            configExpireTimeout = preferences.getLong("configExpireTimeout", -1);
            // Defaults to 30 seconds until a config has been stored.
            turnsAds = preferences.getLong("turnsAds", 30);

            // 如果已经存储了creative config,使用缓存
            if (configString != null && configString.length() >= 10
                    && configExpireTimeout != -1 && System.currentTimeMillis() < timestamp + configExpireTimeout) {

                // Reached only when the stored config has at least 10 characters, a known lifetime
                // and time left. Example: a copy stored at 1,000,000 ms with a 600,000 ms lifetime
                // stays in use until 1,600,000 ms.
                Logger.info("AdViewManager", "Using stored config data");
            }

            // 数据没有存储，或者已经超过有效期，从服务器端链接获取配置信息
            else {

                // 拼装请求地址
                String sUrl = AdUrlBuilder.buildAdUrl(context, appId, sessionId);
                Logger.info("AdViewManager", "请求配置信息url : " + sUrl);

                InputStream inputStream = null;
                try {
                    HttpClient client = new DefaultHttpClient();

                    HttpGet httpGet = new HttpGet(sUrl);
                    HttpEntity entity = null;

                    HttpResponse response = client.execute(httpGet);
                    entity = response.getEntity();
                    if (entity != null) {
                        inputStream = entity.getContent();
                        // readStream returns null on a read error. parseResult then yields -1 and
                        // the config is dropped.
                        configString = readStream(inputStream);
                        // 处理服务器返回配置表信息
                        int result = parseResult(configString);
                        // Only a result of 1 counts as a valid config. Any other value, including
                        // -1 for unparseable JSON, discards the download and keeps the current
                        // rations.
                        if (result == 1) {
                            // 得到缓存用时间
                            try {
                                JSONObject json = new JSONObject(configString);
                                JSONObject configJson = json.getJSONObject("config");
                                // "expired" is in seconds, and multiplying by 1000L makes the
                                // product a long. Example: 600 gives 600,000 ms.
                                configExpireTimeout = configJson.getInt("expired") * 1000L;
                                frequency = configJson.getInt("frequency");
                                sessionId = configJson.getString("sessionid");
                                // optLong yields 0 when the field is absent, which maps to the
                                // 30-second default.
                                turnsAds = configJson.optLong("turnsAds");
                                if(turnsAds == 0) {
                                    turnsAds = 30;
                                }

                            } catch (JSONException e) {
                                // A lifetime of -1 makes the next fetchConfig bypass the cache and
                                // request again. This config is still stored and parsed below.
                                configExpireTimeout = -1;
                                frequency = -1;
                            }
                            catch(NullPointerException e) {
                                configExpireTimeout = -1;
                                frequency = -1;
                            }
                            Logger.info("AdViewManager", "服务器返回配置信息数据:"
                                    + configString);
                            // 将请求结果存储到preference
                            SharedPreferences.Editor editor = preferences.edit();
                            // The timestamp is saved beside the lifetime so the next call can tell
                            // whether this copy is still fresh. getStoredAppId reads appid back,
                            // and getStoredSessionId and the next request URL use sessionid.
                            editor.putString("config", configString);
                            editor.putLong("timestamp", System.currentTimeMillis());
                            editor.putLong("configExpireTimeout", configExpireTimeout);
                            // 频繁点击强制更新时间
                            editor.putLong("frequency", frequency);
                            editor.putString("sessionid", sessionId);
                            // 广告轮询时间
                            editor.putLong("turnsAds", turnsAds);
                            editor.putString("appid", appId);
                            // commit writes to storage before returning, so the new values are in
                            // place for the next read.
                            editor.commit();

                        } else {
                            // 已获取的配置无效，废弃
                            configString = null;
                        }
                    }
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The "null" text check skips a literal null payload, whether it came from the
            // preferences or from the server.
            if (configString != null && configString.length() > 0 && !configString.equals("null")) {

                List<com.beldavia.ads.aggregationads.config.Ration> rationsList = parseRations(configString);

                // Only a non-empty list replaces the rations, so a config with no usable entries
                // keeps the previous rotation.
                if(rationsList != null && rationsList.size() > 0) {
                    this.rations = rationsList;
                    this.rationIterator = rations.iterator();
                }

                // The listener is told of every parse, even one with a null or empty result.
                if (configListener != null) {
                    configListener.onRationsLoaded(rationsList);
                }
            }

        }
    }

    /**
     * Returns the top-level "result" integer. It returns -1 when the text is null, is not JSON or
     * lacks that field.
     */
    private static int parseResult(String str) {
        int result = -1;
        try {
            JSONObject json = new JSONObject(str);
            result = json.getInt("result");
        } catch (JSONException e) {
        }
        catch (NullPointerException e) {
        }
        return result;
    }

    /**
     * Reads the whole stream as text, ends each line with a newline and closes the stream. It
     * returns null if reading or closing fails.
     */
    private static String readStream(InputStream is) {
        String result = null;
        BufferedReader reader = new BufferedReader(new InputStreamReader(is), 8192);
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            return result;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                return result;
            }
        }
        result = sb.toString();
        return result;
    }

    /**
     * Returns the sorted rations from config.adconfig. It returns null when the text is not JSON
     * or either level is missing: optJSONObject gives null, and the resulting NullPointerException
     * is caught.
     */
    private static List<com.beldavia.ads.aggregationads.config.Ration> parseRations(String str) {
        List<com.beldavia.ads.aggregationads.config.Ration> rationsList = null;
        try {
            JSONObject configJson = new JSONObject(str);
            JSONObject jsonObject = configJson.optJSONObject("config");
            // 创意配置table
            JSONArray configTableArray = jsonObject.getJSONArray("adconfig");
            rationsList = parseRationArray(configTableArray);
        } catch (JSONException e) {

            com.beldavia.ads.aggregationads.config.AdConfig adConfig = new com.beldavia.ads.aggregationads.config.AdConfig();

        }
        catch (NullPointerException e) {
            com.beldavia.ads.aggregationads.config.AdConfig adConfig = new com.beldavia.ads.aggregationads.config.AdConfig();

        }
        return rationsList;
    }

    /**
     * Builds one Ration per array entry. adplatid, name, level and key are required, key2 to key4
     * default to an empty string, and slot may be absent. A JSONException stops the loop but keeps
     * the entries read so far, so [good, bad, good] yields one ration.
     */
    private static List<com.beldavia.ads.aggregationads.config.Ration> parseRationArray(JSONArray array) {
        List<com.beldavia.ads.aggregationads.config.Ration> rationsList = new ArrayList<com.beldavia.ads.aggregationads.config.Ration>();

        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject configItemTable = array.getJSONObject(i);
                if (configItemTable != null) {
                    com.beldavia.ads.aggregationads.config.Ration ration = new com.beldavia.ads.aggregationads.config.Ration();
                    // 广告平台adplatid
                    ration.adPlatId = configItemTable.getString("adplatid");
                    // 广告平台名称
                    ration.name = configItemTable.getString("name");
                    // 广告平台权值
                    ration.priority = configItemTable.getInt("level");
                    // 广告平台key
                    ration.key = configItemTable.getString("key");

                    ration.key2 = configItemTable.optString("key2");
                    ration.key3 = configItemTable.optString("key3");
                    ration.key4 = configItemTable.optString("key4");

                    // 广告平台位置
                    ration.parsePlaces(configItemTable.optJSONArray("slot"));

                    Logger.info("AdViewManager", "adconfig： "
                            + ration.toString());
                    rationsList.add(ration);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sorts by Ration's own natural order, and getNextRation follows this list order.
        Collections.sort(rationsList);

        Logger.info("AdViewManager", "rationsList.toString() ： "
                + rationsList.toString());

        return rationsList;
    }

    public final void setConfigListener(ConfigCallback listener) {
        this.configListener = listener;
    }

    /**
     * Returns the session id that fetchConfig saved, or null before any successful download.
     */
    public static String getStoredSessionId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("adwhirlkey",
                Context.MODE_PRIVATE);
        return preferences.getString("sessionid", null);
    }

    public static String getStoredAppId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("adwhirlkey",
                Context.MODE_PRIVATE);
        return preferences.getString("appid", null);
    }

    /**
     * With a stored config, it parses that copy at once whatever its age, calls the listener on
     * this thread and returns the list. Otherwise it starts a background download and returns
     * null, and the listener fires on a pool thread once fetchConfig finishes.
     */
    public static List<com.beldavia.ads.aggregationads.config.Ration> loadRations(
            Context context, String adKey, ConfigCallback listener) {
        List<com.beldavia.ads.aggregationads.config.Ration> rationsList = null;

        String configString = null;

        SharedPreferences preferences =
                context.getSharedPreferences("adwhirlkey", Context.MODE_PRIVATE);
        configString = preferences.getString("config", null);

        if (!TextUtils.isEmpty(configString) && !configString.equals("null")) {

            rationsList = parseRations(configString);

            if(listener != null) {
                listener.onRationsLoaded(rationsList);
            }

        } else {

            fetchRationsAsync(context, adKey, listener);

        }

        return rationsList;
    }

    /**
     * Each call creates its own cached thread pool. The task's thread runs fetchConfig with no
     * layout attached.
     */
    public static void fetchRationsAsync(Context context, String adKey, ConfigCallback listener) {
	    ExecutorService executor = Executors.newCachedThreadPool();
	    executor.execute(new ConfigPrefetchTask(context, adKey, listener));
    }
}
