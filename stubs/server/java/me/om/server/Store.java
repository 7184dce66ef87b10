/*
 * Part of the stand-in for the store's server (see StoreServer): the catalog it loads from
 * stubs/server/catalog.json, what clients post (reviews, ratings, likes, votes, uploads, synced
 * app lists), and one method per endpoint of survey/protocol.md computing its answer from both.
 */
package me.om.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {

    static final Charset UTF8 = Charset.forName("UTF-8");
    private static final int PAGE_SIZE = 10;
    private static final int HOME_PAGE_SIZE = 6;

    /** Every path this server answers (routing is by path only). */
    static final Set<String> ROUTES = new HashSet<String>(Arrays.asList(
            "apps/alternative", "apps/collection/globalgame", "apps/extra_group", "apps/dynamic_homepage",
            "image/rev_list", "image/tablist/data", "image/tablist", "image/user/info", "image/user/keep",
            "apps/details", "sync/apps", "search/recommend_keyword", "search/result", "search/suggestions",
            "image/share_list", "apps/collection/top", "apps/topic/details_comment", "apps/topic/details_icons",
            "apps/count", "log/app_installed", "apps/details_uri", "apps/collection/extra", "apps/developer",
            "config/init", "config/do_evil", "config/timestamp", "config/tab_list", "config/custom_tab_list", "config/full_screen_ad",
            "apps/crack_recommend", "myapps", "apps/recommend", "config/splash",
            "apps/apkDownloadUrl", "image/user/reviews_list", "image/user/upload_list", "apps/must_have",
            "image/activity/image_list", "image/activity/rev_list",
            "global/apptoplist", "global/countries",
            "sync/push", "sync/fetch", "apps/category_app_list", "apps/homepage", "wallpaper/category_list",
            "apps/category_name_list", "wallpaper/home", "wallpaper/wallpaper_list", "search/wallpaper_result",
            "search/wallpaper_suggestions", "search/wallpaper_stat",
            "image/activity/details", "image/details", "image/reviews", "image/rev_report", "image/reviews_rating",
            "image/image_report", "image/rating", "image/activity/reviews", "image/activity/favorite",
            "image/news/favorite", "image/voteActivity/register", "image/voteActivity/vote", "wallpaper/do_like",
            "image/uploadloadimageinfo", "image/image_data", "image/review/delete", "image/share_count",
            "image/click_count", "image/delete", "image/user/image_favorite", "image/voteActivity/getUserName",
            "apps/reviews", "apps/related",
            "wallpaper/count", "wallpaper/details", "apps/topic/details_relate", "apps/topic/home", "apps/topic/list",
            "image/voteActivity/data", "image/voteActivity/details",
            "push/message", "apps/collection/recommendations",
            "log/smart_update", "push/counts", "apps/rating", "apps/new_category_name_list",
            "search/wallpaper_recommend_keyword", "apps/feedback", "collection/pay_feedback",
            "image/uploadloadimage",
            "ads", "adconfig", "stat", "market/gp_ads_init.php", "market/gp_ads_log.php", "market/gp_ads_get.php"));

    private final Map<String, Object> cat;
    private final List<Map<String, Object>> apps;
    private final Map<String, Map<String, Object>> appById = new LinkedHashMap<String, Map<String, Object>>();
    private final Map<String, Map<String, Object>> images = new LinkedHashMap<String, Map<String, Object>>();
    private final Map<String, byte[]> apkCache = new HashMap<String, byte[]>();

    // What clients posted, kept in memory for the server's life.
    private final List<Map<String, Object>> appReviews = new ArrayList<Map<String, Object>>();
    private final Map<String, int[]> appStars = new HashMap<String, int[]>();
    private final Map<String, Integer> appCounts = new HashMap<String, Integer>();
    final Map<String, Integer> adStats = new HashMap<String, Integer>();
    private final List<Map<String, Object>> installs = new ArrayList<Map<String, Object>>();
    private final List<Map<String, Object>> imageReviews = new ArrayList<Map<String, Object>>();
    private final List<Map<String, Object>> activityReviews = new ArrayList<Map<String, Object>>();
    private final Map<String, Integer> imageShares = new HashMap<String, Integer>();
    private final Map<String, Integer> imageClicks = new HashMap<String, Integer>();
    private final Map<String, Integer> imageRatings = new HashMap<String, Integer>(); // user|image -> 1 love, -1 hate
    private final Map<String, Integer> reviewScores = new HashMap<String, Integer>(); // revId -> sum of scores
    private final Set<String> reviewRaters = new HashSet<String>();
    private final List<Map<String, Object>> reports = new ArrayList<Map<String, Object>>();
    private final Map<String, Set<String>> favourites = new HashMap<String, Set<String>>(); // kind -> ids
    private final Map<String, Integer> favouriteShares = new HashMap<String, Integer>(); // kind|id -> shares
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private final Map<String, Integer> wallpaperLikes = new HashMap<String, Integer>();
    private final Map<String, Integer> wallpaperUserLikes = new HashMap<String, Integer>();
    private final Map<String, Integer> wallpaperDownloads = new HashMap<String, Integer>();
    private final Map<String, Integer> wallpaperSearches = new HashMap<String, Integer>();
    private final Map<String, Map<String, Integer>> voteCounts = new HashMap<String, Map<String, Integer>>();
    private final Map<String, Set<String>> voters = new HashMap<String, Set<String>>();
    private final Map<String, String> nickNames = new HashMap<String, String>();
    private final Map<String, List<Object>> syncedApps = new HashMap<String, List<Object>>();
    private final Map<String, Set<String>> pushesSeen = new HashMap<String, Set<String>>();
    private final Map<String, Integer> pushCounts = new HashMap<String, Integer>();
    final List<Map<String, Object>> feedback = new ArrayList<Map<String, Object>>();
    /** The client version config/init offers as "upgrade" (none unless a test sets one). */
    Map<String, Object> upgrade;
    private final List<Map<String, Object>> logs = new ArrayList<Map<String, Object>>();
    private int nextId = 100000;

    @SuppressWarnings("unchecked")
    Store(File catalog) throws IOException {
        byte[] bytes = java.nio.file.Files.readAllBytes(catalog.toPath());
        cat = (Map<String, Object>) Json.parse(new String(bytes, UTF8));
        apps = maps(cat, "apps");
        for (Map<String, Object> a : apps) {
            appById.put(str(a, "id"), a);
        }
        for (Map<String, Object> img : maps(cat, "images")) {
            images.put(str(img, "imageId"), new LinkedHashMap<String, Object>(img));
        }
        for (Map<String, Object> r : maps(cat, "imageReviews")) {
            Map<String, Object> rev = new LinkedHashMap<String, Object>(r);
            rev.put("revId", String.valueOf(nextId++));
            rev.put("userName", userName(str(r, "userId")));
            imageReviews.add(rev);
        }
        for (Map<String, Object> r : maps(cat, "activityReviews")) {
            Map<String, Object> rev = new LinkedHashMap<String, Object>(r);
            rev.put("revId", String.valueOf(nextId++));
            rev.put("userName", userName(str(r, "userId")));
            activityReviews.add(rev);
        }
    }

    // ---- small helpers -------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        if (v instanceof List) {
            for (Object o : (List<Object>) v) {
                if (o instanceof Map) {
                    out.add((Map<String, Object>) o);
                }
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<String, Object>();
    }

    @SuppressWarnings("unchecked")
    static List<String> strs(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        List<String> out = new ArrayList<String>();
        if (v instanceof List) {
            for (Object o : (List<Object>) v) {
                out.add(String.valueOf(o));
            }
        }
        return out;
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? "" : v.toString();
    }

    static int num(Map<String, Object> m, String key, int def) {
        Object v = m == null ? null : m.get(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return v == null ? def : Integer.parseInt(v.toString());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static long lnum(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return v == null ? 0L : Long.parseLong(v.toString());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * A time of the catalog ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd") or one a client posted (a
     * number of milliseconds), in milliseconds since the epoch; 0 for none.
     */
    static long millis(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        String s = v == null ? "" : v.toString();
        try {
            return new SimpleDateFormat(s.length() == 10 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss", Locale.US).parse(s)
                    .getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    /** The same time in seconds, as text: the unit of the feed's end, news and upload times. */
    static String seconds(Map<String, Object> m, String key) {
        return String.valueOf(millis(m, key) / 1000L);
    }

    static boolean bool(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v instanceof Boolean ? (Boolean) v : "true".equals(String.valueOf(v)) || "1".equals(String.valueOf(v));
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static int inc(Map<String, Integer> m, String key, int by) {
        Integer v = m.get(key);
        int n = (v == null ? 0 : v) + by;
        m.put(key, n);
        return n;
    }

    private static int get(Map<String, Integer> m, String key) {
        Integer v = m.get(key);
        return v == null ? 0 : v;
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        return new ArrayList<T>(all.subList(from, to));
    }

    static int pages(int count, int size) {
        return (count + size - 1) / size;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(UTF8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String sizeString(long bytes) {
        if (bytes >= 1024L * 1024L) {
            return String.format(Locale.US, "%.1fMB", bytes / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.1fKB", bytes / 1024f);
    }

    /** A time as the review screens parse it: "yyyy-MM-dd HH:mm:ss". */
    static String dateText(Map<String, Object> m, String key) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new java.util.Date(millis(m, key)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new java.util.Date());
    }

    private static boolean contains(String hay, String needle) {
        return hay.toLowerCase(Locale.US).contains(needle.toLowerCase(Locale.US));
    }

    private String userName(String userId) {
        if (nickNames.containsKey(userId)) {
            return nickNames.get(userId);
        }
        for (Map<String, Object> u : maps(cat, "users")) {
            if (userId.equals(str(u, "userId"))) {
                return str(u, "userName");
            }
        }
        return userId;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> m : list) {
            if (value.equals(str(m, key))) {
                return m;
            }
        }
        return null;
    }

    // ---- URLs back to this server -----------------------------------------------------------

    static String img(Params p, String name, int w, int h) {
        return p.base + "/files/img/" + w + "x" + h + "/" + name + ".png";
    }

    static String gif(Params p, String name, int w, int h) {
        return p.base + "/files/gif/" + w + "x" + h + "/" + name + ".gif";
    }

    static String page(Params p, String kind, String id) {
        return p.base + "/files/page/" + kind + "/" + id + ".html";
    }

    /** The push interval of the catalog's init config, in seconds. */
    synchronized String pushInterval() {
        return str(map(map(cat, "config"), "init"), "pushInterval");
    }

    // ---- files --------------------------------------------------------------------------------

    /**
     * The download address the app builds (/?pkg=...&pay=...): the package's APK, or null for an
     * unknown package or a paid app, since nobody has paid here.
     */
    synchronized byte[] download(Params p) {
        for (Map<String, Object> a : apps) {
            if (str(a, "pkgName").equals(p.s("pkg")) || str(a, "id").equals(p.s("pkg"))) {
                boolean paid = num(a, "mcoin", 0) > 0 || !"0".equals(str(a, "price"));
                return paid ? null : apk(str(a, "id"));
            }
        }
        return null;
    }

    synchronized byte[] apk(String id) {
        Map<String, Object> a = appById.get(id);
        if (a == null && "client".equals(id) && upgrade != null) {
            // The store client's own newer version, offered by config/init "upgrade".
            return Media.apk("me.om.ax", "Store", num(upgrade, "latestInterVersion", 1), str(upgrade, "latestVersion"), 4);
        }
        if (a == null) {
            return null;
        }
        byte[] b = apkCache.get(id);
        if (b == null) {
            b = Media.apk(str(a, "pkgName"), str(a, "name"), num(a, "versionCode", 1), str(a, "version"),
                    num(a, "apkKb", 2));
            apkCache.put(id, b);
        }
        return b;
    }

    synchronized byte[] upload(String id) {
        return uploads.get(id);
    }

    /** A small HTML page for a share link or a news item. */
    synchronized String htmlPage(String kind, String id) {
        String title = null;
        String body = "";
        if ("news".equals(kind)) {
            Map<String, Object> n = find(maps(cat, "news"), "id", id);
            if (n != null) {
                title = str(n, "title");
                body = str(n, "source") + ", " + str(n, "time") + "<p>" + str(n, "body") + "</p>";
            }
        } else if ("image".equals(kind) && images.containsKey(id)) {
            title = str(images.get(id), "title");
            body = str(images.get(id), "description");
        } else if ("wallpaper".equals(kind)) {
            Map<String, Object> w = find(maps(cat, "wallpapers"), "id", id);
            if (w != null) {
                title = str(w, "name");
            }
        } else if ("activity".equals(kind)) {
            Map<String, Object> a = find(maps(cat, "imageActivities"), "activityId", id);
            if (a == null) {
                a = find(maps(cat, "votes"), "activityId", id);
            }
            if (a != null) {
                title = str(a, "title");
                body = str(a, "summary");
            }
        }
        if (title == null) {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- shared shapes -----------------------------------------------------------------------

    private int[] stars(Map<String, Object> a) {
        int[] s = new int[5];
        List<String> base = strs(a, "stars");
        for (int i = 0; i < 5 && i < base.size(); i++) {
            s[i] = Integer.parseInt(base.get(i));
        }
        int[] posted = appStars.get(str(a, "id"));
        if (posted != null) {
            for (int i = 0; i < 5; i++) {
                s[i] += posted[i];
            }
        }
        return s;
    }

    private double rating(Map<String, Object> a) {
        int[] s = stars(a);
        int total = 0;
        int sum = 0;
        for (int i = 0; i < 5; i++) {
            total += s[i];
            sum += s[i] * (i + 1);
        }
        return total == 0 ? 0 : (double) sum / total;
    }

    private long downloads(Map<String, Object> a) {
        return lnum(a, "downloads") + get(appCounts, str(a, "id"));
    }

    private String categoryName(int id) {
        Map<String, Object> c = find(maps(cat, "categories"), "id", String.valueOf(id));
        return c == null ? "" : str(c, "name");
    }

    private String developerName(Map<String, Object> a) {
        Map<String, Object> d = find(maps(cat, "developers"), "id", str(a, "developerId"));
        return d == null ? "" : str(d, "name");
    }

    /** The APP shape (ProtoMapper.toAppDetails reads every key). */
    Map<String, Object> app(Params p, Map<String, Object> a) {
        String id = str(a, "id");
        byte[] apk = apk(id);
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        o.put("id", id);
        o.put("isAd", false);
        o.put("adType", "0");
        o.put("adPosId", "0");
        o.put("name", str(a, "name"));
        o.put("author", developerName(a));
        o.put("version", str(a, "version"));
        o.put("versionCode", num(a, "versionCode", 1));
        o.put("apkSize", sizeString(apk.length));
        o.put("apkSizeRaw", String.valueOf(apk.length));
        o.put("iconURL", img(p, "icon_" + id, 96, 96));
        o.put("price", str(a, "price"));
        o.put("overview", str(a, "overview"));
        o.put("description", str(a, "description"));
        o.put("certificationFlag", 1);
        List<Object> flags = new ArrayList<Object>();
        flags.add(obj("icon", img(p, "flag_safe", 32, 32), "info", "Scanned: no virus found"));
        if (num(a, "mcoin", 0) > 0) {
            flags.add(obj("icon", img(p, "flag_mcoin", 32, 32), "info", num(a, "mcoin", 0) + " MCoins"));
        }
        o.put("identifierFlag", flags);
        o.put("whatsNew", str(a, "whatsNew"));
        o.put("downloadTimes", String.valueOf(downloads(a)));
        o.put("downloadURL", p.base + "/files/apk/" + id + ".apk");
        o.put("updateTime", str(a, "updateTime"));
        o.put("appContentType", 0);
        o.put("mcoin", num(a, "mcoin", 0));
        o.put("featureImg", img(p, "feature_" + id, 360, 180));
        o.put("sourceType", num(a, "sourceType", 0));
        List<Object> shots = new ArrayList<Object>();
        List<Object> small = new ArrayList<Object>();
        for (int i = 1; i <= 3; i++) {
            shots.add(img(p, "shot_" + id + "_" + i, 240, 400));
            small.add(img(p, "shot_" + id + "_" + i, 120, 200));
        }
        o.put("screenshot", shots);
        o.put("smallPic", small);
        o.put("signature", md5("signer:" + str(a, "developerId")));
        o.put("minSdkVersion", 9);
        int[] s = stars(a);
        o.put("stars", obj("1", s[0], "2", s[1], "3", s[2], "4", s[3], "5", s[4]));
        o.put("brand", "");
        o.put("needGS", 0);
        o.put("categoryId", str(a, "categoryId"));
        o.put("flagImgURL", img(p, "country_" + str(a, "countryCode"), 32, 24));
        o.put("countryCode", str(a, "countryCode"));
        o.put("trendImgURL", img(p, "trend_up", 24, 24));
        o.put("liteDownloadURL", "");
        o.put("fileType", "apk");
        o.put("packet", 0);
        o.put("crackInfo", str(a, "crackInfo"));
        o.put("appType", 0);
        o.put("pkgName", str(a, "pkgName"));
        o.put("adFlag", 0);
        o.put("extra", Json.write(obj("from", categoryName(num(a, "categoryId", 0)), "topReason", rank(a))));
        return o;
    }

    /** The app's place by downloads among all apps, 1 for the most downloaded. */
    private int rank(Map<String, Object> a) {
        int r = 1;
        for (Map<String, Object> b : apps) {
            if (downloads(b) > downloads(a)) {
                r++;
            }
        }
        return r;
    }

    private List<Object> appsOf(Params p, List<String> ids) {
        List<Object> out = new ArrayList<Object>();
        for (String id : ids) {
            Map<String, Object> a = appById.get(id);
            if (a != null) {
                out.add(app(p, a));
            }
        }
        return out;
    }

    private List<Map<String, Object>> appList(List<String> ids) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (String id : ids) {
            if (appById.containsKey(id)) {
                out.add(appById.get(id));
            }
        }
        return out;
    }

    /** The APPLIST shape for one page of the given apps. */
    private Map<String, Object> appListPage(Params p, List<Map<String, Object>> all, String title, int size) {
        int page = p.page();
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        o.put("pagesCount", pages(all.size(), size));
        o.put("title", title);
        o.put("style", 0);
        List<Object> list = new ArrayList<Object>();
        for (Map<String, Object> a : slice(all, page, size)) {
            list.add(app(p, a));
        }
        o.put("appList", list);
        return o;
    }

    private Map<String, Object> appListPage(Params p, List<Map<String, Object>> all, String title) {
        return appListPage(p, all, title, PAGE_SIZE);
    }

    /** Sorts apps by a list order name the client sends ("topnew", "toprated" ...). */
    private List<Map<String, Object>> sorted(List<Map<String, Object>> in, String order) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(in);
        final String o = order == null ? "" : order.toLowerCase(Locale.US);
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                if (o.contains("new")) {
                    return str(b, "updateTime").compareTo(str(a, "updateTime"));
                }
                if (o.contains("rat")) {
                    return Double.compare(rating(b), rating(a));
                }
                if (o.contains("trend")) {
                    return Double.compare(trend(b), trend(a));
                }
                return Long.compare(downloads(b), downloads(a));
            }
        });
        return list;
    }

    /** Downloads per day since the last update. */
    private double trend(Map<String, Object> a) {
        long days = 1;
        try {
            long t = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(str(a, "updateTime")).getTime();
            days = Math.max(1, (System.currentTimeMillis() - t) / 86400000L);
        } catch (ParseException e) {
            // undated apps count as one day old
        }
        return downloads(a) / (double) days;
    }

    private List<Map<String, Object>> ofType(String type) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : apps) {
            if (!("1".equals(type) || "2".equals(type)) || type.equals(str(a, "type"))) {
                out.add(a);
            }
        }
        return out;
    }

    /** The IMAGE shape (ProtoMapper.toImageDetails). */
    private Map<String, Object> image(Params p, Map<String, Object> m) {
        String id = str(m, "imageId");
        int w = num(m, "w", 240);
        int h = num(m, "h", 240);
        boolean isGif = bool(m, "gif");
        boolean uploaded = uploads.containsKey(id);
        String url = uploaded ? p.base + "/files/upload/" + id + ".jpg"
                : isGif ? gif(p, "share_" + id, w, h) : img(p, "share_" + id, w, h);
        long bytes = uploaded ? uploads.get(id).length
                : isGif ? Media.gif(w, h, Media.colourOf("share_" + id)).length
                : Media.png(w, h, Media.colourOf("share_" + id)).length;
        int loves = num(m, "loveTimes", 0);
        int hates = num(m, "hateTimes", 0);
        for (Map.Entry<String, Integer> e : imageRatings.entrySet()) {
            if (e.getKey().endsWith("|" + id)) {
                if (e.getValue() > 0) {
                    loves++;
                } else {
                    hates++;
                }
            }
        }
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        o.put("imageId", id);
        o.put("imgUrl", url);
        o.put("imageName", str(m, "title"));
        o.put("size", String.valueOf(bytes)); // a byte count, which the image page's Details turns into Kb
        o.put("description", str(m, "description"));
        o.put("imageTitle", str(m, "title"));
        o.put("imageAuthorId", str(m, "authorId"));
        o.put("imageAuthorName", userName(str(m, "authorId")));
        o.put("imgUrlSmall", uploaded ? url : img(p, "share_" + id, w / 2, h / 2));
        o.put("uploadTime", millis(m, "uploadTime") / 1000L);
        o.put("browseTimes", num(m, "browseTimes", 0) + get(imageClicks, id));
        o.put("loveTimes", loves);
        o.put("hateTimes", hates);
        o.put("score", loves - hates);
        o.put("shareCount", String.valueOf(num(m, "shareCount", 0) + get(imageShares, id)));
        o.put("shareLink", page(p, "image", id));
        o.put("shareContent", str(m, "title") + " " + page(p, "image", id));
        o.put("aspectRatio", String.format(Locale.US, "%.3f", w / (double) h));
        List<Object> tags = new ArrayList<Object>();
        for (Map<String, Object> t : maps(m, "tags")) {
            tags.add(obj("tagname", str(t, "tagname"), "tagtype", num(t, "tagtype", 0), "linktype",
                    num(t, "linktype", 0), "link", str(t, "link")));
        }
        o.put("tag", tags);
        int activityId = num(m, "activityId", 0);
        o.put("activityId", activityId);
        Map<String, Object> act = find(maps(cat, "imageActivities"), "activityId", String.valueOf(activityId));
        o.put("activitytitle", act == null ? "" : str(act, "title"));
        o.put("revCount", String.valueOf(reviewsOf(id).size()));
        o.put("imgUrlExplore", uploaded ? url : img(p, "share_" + id, w, h));
        o.put("isGif", isGif ? 1 : 0);
        return o;
    }

    private List<Map<String, Object>> publishedImages() {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> m : images.values()) {
            if (!bool(m, "pending") && !bool(m, "deleted")) {
                out.add(m);
            }
        }
        Collections.sort(out, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare(millis(b, "uploadTime"), millis(a, "uploadTime"));
            }
        });
        return out;
    }

    private List<Map<String, Object>> reviewsOf(String imageId) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : imageReviews) {
            if (imageId.equals(str(r, "imageId")) && !bool(r, "deleted")) {
                out.add(r);
            }
        }
        return out;
    }

    private Map<String, Object> imagePage(Params p, List<Map<String, Object>> all, String key) {
        List<Object> list = new ArrayList<Object>();
        for (Map<String, Object> m : slice(all, p.page(), PAGE_SIZE)) {
            list.add(image(p, m));
        }
        return obj("pagesCount", pages(all.size(), PAGE_SIZE), key, list);
    }

    /** The WP shape (ProtoMapper.toWallpaperList). */
    private Map<String, Object> wallpaper(Params p, Map<String, Object> w) {
        String id = str(w, "id");
        String name = str(w, "name");
        int cid = num(w, "categoryId", 0);
        Map<String, Object> c = find(maps(cat, "wallpaperCategories"), "categoryId", String.valueOf(cid));
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        o.put("id", id);
        o.put("imgUrl", img(p, name, 480, 800));
        o.put("list_img", img(p, name, 160, 266));
        o.put("detail_img", img(p, name, 320, 533));
        o.put("resolution", "480x800");
        o.put("size", (long) Media.png(480, 800, Media.colourOf(name)).length);
        o.put("categoryId", cid);
        o.put("categoryName", c == null ? "" : str(c, "categoryName"));
        o.put("downloadCount", String.valueOf(num(w, "downloads", 0) + get(wallpaperDownloads, id)));
        o.put("shareLink", page(p, "wallpaper", id));
        o.put("shareContent", name + " " + page(p, "wallpaper", id));
        o.put("shareCount", String.valueOf(get(imageShares, id)));
        o.put("likeCount", String.valueOf(num(w, "likes", 0) + get(wallpaperLikes, id)));
        Integer mine = wallpaperUserLikes.get(p.uid + "|" + id);
        o.put("imageRating", mine == null ? 0 : mine);
        List<Object> tags = new ArrayList<Object>();
        for (String t : strs(w, "tags")) {
            Map<String, Object> tag = find(maps(cat, "wallpaperTags"), "tagId", t);
            if (tag != null) {
                tags.add(obj("tagId", t, "tagName", str(tag, "tagName")));
            }
        }
        o.put("tags", tags);
        return o;
    }

    private Map<String, Object> wallpaperPage(Params p, List<Map<String, Object>> all) {
        List<Object> list = new ArrayList<Object>();
        for (Map<String, Object> w : slice(all, p.page(), PAGE_SIZE)) {
            list.add(wallpaper(p, w));
        }
        return obj("pagesCount", pages(all.size(), PAGE_SIZE), "wallpagerlist", list);
    }

    private List<Map<String, Object>> wallpapersSorted(final boolean newest) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(maps(cat, "wallpapers"));
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                if (newest) {
                    return str(b, "addTime").compareTo(str(a, "addTime"));
                }
                return (num(b, "downloads", 0) + get(wallpaperDownloads, str(b, "id")))
                        - (num(a, "downloads", 0) + get(wallpaperDownloads, str(a, "id")));
            }
        });
        return list;
    }

    /** The TOPIC shape. */
    private Map<String, Object> topic(Params p, Map<String, Object> t) {
        return obj("topicId", num(t, "topicId", 0), "isNew", bool(t, "isNew"), "image",
                img(p, str(t, "image"), 360, 180), "name", str(t, "name"), "summary", str(t, "summary"),
                "releaseTime", str(t, "releaseTime"), "view", num(t, "view", 0), "total", topicApps(t).size(),
                "type", num(t, "type", 1));
    }

    private List<String> topicApps(Map<String, Object> t) {
        List<String> ids = new ArrayList<String>();
        for (Map<String, Object> g : maps(t, "groups")) {
            ids.addAll(strs(g, "apps"));
        }
        return ids;
    }

    private Map<String, Object> topicHeader(Params p, Map<String, Object> t) {
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        o.put("pagesCount", 1);
        o.put("topicName", str(t, "name"));
        o.put("summary", str(t, "summary"));
        o.put("releaseTime", str(t, "releaseTime"));
        o.put("topicId", num(t, "topicId", 0));
        o.put("total", topicApps(t).size());
        o.put("image", img(p, str(t, "image"), 360, 180));
        return o;
    }

    // ---- the endpoints -------------------------------------------------------------------------

    /** The answer for a route, or null when the route or the thing it names is unknown. */
    synchronized Object handle(String route, Params p) {
        if ("apps/details".equals(route)) {
            Map<String, Object> a = appById.get(p.s("id"));
            if (a == null) {
                a = find(apps, "pkgName", p.s("id"));
            }
            return a == null ? null : app(p, a);
        }
        if ("apps/alternative".equals(route) || "apps/related".equals(route)) {
            Map<String, Object> a = appById.get(p.s("id"));
            if (a == null) {
                a = find(apps, "pkgName", p.s("id"));
            }
            if (a == null) {
                return null;
            }
            List<Map<String, Object>> same = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> b : sorted(apps, "topdownload")) {
                if (b != a && str(b, "categoryId").equals(str(a, "categoryId"))) {
                    same.add(b);
                }
            }
            if ("apps/related".equals(route)) {
                for (Map<String, Object> b : sorted(apps, "topdownload")) {
                    if (b != a && !same.contains(b) && str(b, "type").equals(str(a, "type"))) {
                        same.add(b);
                    }
                }
                // Each page leads with the app itself, the entry the client's related list drops.
                Map<String, Object> o = appListPage(p, same, "Related to " + str(a, "name"), PAGE_SIZE - 1);
                List<Object> list = new ArrayList<Object>(Collections.singletonList(app(p, a)));
                list.addAll((List<?>) o.get("appList"));
                o.put("appList", list);
                return o;
            }
            return appListPage(p, same, "Related to " + str(a, "name"));
        }
        if ("apps/collection/globalgame".equals(route)) {
            return appListPage(p, sorted(ofType("2"), "topdownload"), "Top games worldwide");
        }
        if ("apps/collection/top".equals(route)) {
            List<Map<String, Object>> list = sorted(ofType(p.s("type")), p.s("order"));
            if ("1".equals(p.s("crack"))) {
                List<Map<String, Object>> cracked = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> a : list) {
                    if (str(a, "crackInfo").length() > 0) {
                        cracked.add(a);
                    }
                }
                list = cracked;
            }
            return appListPage(p, list, p.s("order"));
        }
        if ("apps/collection/recommendations".equals(route)) {
            return appListPage(p, sorted(apps, "toptrends"), "Recommended");
        }
        if ("apps/collection/extra".equals(route)) {
            Map<String, Object> c = find(maps(cat, "collections"), "id", p.s("id"));
            return c == null ? null : appListPage(p, appList(strs(c, "apps")), str(c, "title"));
        }
        if ("apps/developer".equals(route)) {
            String dev = p.s("id");
            Map<String, Object> of = appById.containsKey(dev) ? appById.get(dev) : find(apps, "pkgName", dev);
            if (of != null) {
                dev = str(of, "developerId");
            }
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> a : sorted(apps, "topdownload")) {
                if (dev.equals(str(a, "developerId")) || dev.equals(developerName(a))) {
                    list.add(a);
                }
            }
            Map<String, Object> d = find(maps(cat, "developers"), "id", dev);
            return appListPage(p, list, d == null ? dev : str(d, "name"));
        }
        if ("apps/category_app_list".equals(route)) {
            String id = p.s("id");
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> a : sorted(apps, p.s("order"))) {
                if (id.equals(str(a, "categoryId"))) {
                    list.add(a);
                }
            }
            return appListPage(p, list, categoryName(p.i("id", 0)));
        }
        if ("global/apptoplist".equals(route)) {
            Map<String, Object> country = find(maps(cat, "countries"), "tabId", p.s("id"));
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> a : sorted(apps, "topdownload")) {
                if (country == null || str(country, "countryCode").equals(str(a, "countryCode"))) {
                    list.add(a);
                }
            }
            return appListPage(p, list, country == null ? "Top apps" : str(country, "countryName"));
        }
        if ("global/countries".equals(route)) {
            List<Object> out = new ArrayList<Object>();
            for (Map<String, Object> c : maps(cat, "countries")) {
                List<Object> tabs = new ArrayList<Object>();
                tabs.add(obj("id", str(c, "tabId")));
                out.add(obj("countryName", str(c, "countryName"), "countryCode", str(c, "countryCode"), "topTabList", tabs));
            }
            return out;
        }
        if ("apps/extra_group".equals(route)) {
            Map<String, Object> g = find(maps(cat, "extraGroups"), "id", p.s("id"));
            if (g == null) {
                return null;
            }
            List<Map<String, Object>> items = maps(g, "items");
            List<Object> out = new ArrayList<Object>();
            for (Map<String, Object> it : slice(items, p.page(), 20)) {
                int type = num(it, "type", 0);
                if (type == 0) {
                    out.add(obj("type", 0, "imageTitle", obj("imageUrl", img(p, str(it, "image"), 360, 180),
                            "description", str(it, "description"))));
                } else if (type == 1) {
                    out.add(obj("type", 1, "groupTitle", obj("title", str(it, "title"), "description",
                            str(it, "description"))));
                } else if (appById.containsKey(str(it, "app"))) {
                    out.add(obj("type", 2, "app", app(p, appById.get(str(it, "app")))));
                }
            }
            return obj("pagesCount", pages(items.size(), 20), "title", str(g, "title"), "groupList", out);
        }
        if ("apps/must_have".equals(route)) {
            List<Map<String, Object>> groups = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> g : maps(cat, "mustHave")) {
                if (!("1".equals(p.s("type")) || "2".equals(p.s("type"))) || p.s("type").equals(str(g, "type"))) {
                    groups.add(g);
                }
            }
            List<Object> out = new ArrayList<Object>();
            for (Map<String, Object> g : slice(groups, p.page(), PAGE_SIZE)) {
                out.add(obj("title", str(g, "title"), "summary", str(g, "summary"), "appList",
                        appsOf(p, strs(g, "apps"))));
            }
            return obj("pagesCount", pages(groups.size(), PAGE_SIZE), "groupList", out);
        }
        if ("apps/recommend".equals(route)) {
            List<Object> groups = new ArrayList<Object>();
            Map<String, Object> a = appById.get(p.s("id"));
            for (Map<String, Object> g : maps(cat, "recommend")) {
                List<Object> items = new ArrayList<Object>();
                for (Map<String, Object> it : maps(g, "items")) {
                    items.add(obj("link", str(it, "link"), "linkType", num(it, "linkType", 0), "photo",
                            img(p, str(it, "photo"), 360, 180), "title", str(it, "title")));
                }
                if (a != null) {
                    for (Map<String, Object> b : sorted(apps, "topdownload")) {
                        if (b != a && str(b, "categoryId").equals(str(a, "categoryId"))) {
                            items.add(obj("link", str(b, "id"), "linkType", 9, "photo",
                                    img(p, "feature_" + str(b, "id"), 360, 180), "title", str(b, "name")));
                        }
                    }
                }
                groups.add(obj("groupName", str(g, "groupName"), "itemList", items));
            }
            return obj("groupList", groups);
        }
        if ("apps/details_uri".equals(route)) {
            return detailsUri(p);
        }
        if ("apps/apkDownloadUrl".equals(route)) {
            String url = p.s("downloadApkUrl");
            if (url.contains("%")) {
                url = Params.decode(url);
            }
            Map<String, Object> found = null;
            for (Map<String, Object> a : apps) {
                String id = str(a, "id");
                if (url.endsWith("/files/apk/" + id + ".apk") || url.contains("id=" + str(a, "pkgName"))) {
                    found = a;
                }
            }
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            if (found != null) {
                list.add(found);
            } else {
                // a link the store doesn't carry: type 2, its own top apps offered in its place
                List<Map<String, Object>> top = sorted(apps, "topdownload");
                list.addAll(top.subList(0, Math.min(3, top.size())));
            }
            Map<String, Object> o = appListPage(p, list, found == null ? "" : str(found, "name"));
            o.put("type", found == null ? 2 : 1);
            o.put("apkUrl", found == null ? "" : p.base + "/files/apk/" + str(found, "id") + ".apk");
            return o;
        }
        if ("apps/reviews".equals(route)) {
            String id = p.s("id");
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> r : maps(cat, "reviews")) {
                if (id.equals(str(r, "appId"))) {
                    list.add(r);
                }
            }
            for (Map<String, Object> r : appReviews) {
                if (id.equals(str(r, "appId"))) {
                    list.add(r);
                }
            }
            Collections.sort(list, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return str(b, "comTime").compareTo(str(a, "comTime"));
                }
            });
            List<Object> out = new ArrayList<Object>();
            for (Map<String, Object> r : slice(list, p.page(), PAGE_SIZE)) {
                out.add(obj("comBody", str(r, "comBody"), "comBy", str(r, "comBy"), "comTime", str(r, "comTime"),
                        "comStars", num(r, "comStars", 0)));
            }
            return obj("pagesCount", pages(list.size(), PAGE_SIZE), "commentList", out);
        }
        if ("apps/rating".equals(route)) {
            Map<String, Object> a = appById.get(p.s("id"));
            int rate = Math.round(Float.parseFloat(p.s("rating", "0")));
            if (a == null || rate < 1 || rate > 5) {
                return obj("result", false);
            }
            int[] s = appStars.get(str(a, "id"));
            if (s == null) {
                s = new int[5];
                appStars.put(str(a, "id"), s);
            }
            s[rate - 1]++;
            if (p.has("comment")) {
                appReviews.add(obj("appId", str(a, "id"), "comBy", p.s("commentBy", p.s("uid")), "comBody",
                        p.s("comment"), "comStars", rate, "comTime", now(), "versionCode", p.i("versionCode", 0)));
            }
            return obj("result", true);
        }
        if ("apps/count".equals(route)) {
            if (appById.containsKey(p.s("id"))) {
                inc(appCounts, p.s("id"), 1);
            }
            return obj("result", appById.containsKey(p.s("id")));
        }
        if ("log/app_installed".equals(route) || "log/smart_update".equals(route)) {
            Map<String, Object> entry = new LinkedHashMap<String, Object>(p.values);
            entry.put("route", route);
            entry.put("uid", p.uid);
            ("log/app_installed".equals(route) ? installs : logs).add(entry);
            return obj("result", true);
        }
        if ("apps/feedback".equals(route) || "collection/pay_feedback".equals(route)) {
            Map<String, Object> entry = new LinkedHashMap<String, Object>(p.values);
            entry.put("route", route);
            feedback.add(entry);
            return obj("result", true, "count", feedback.size());
        }
        if ("apps/dynamic_homepage".equals(route)) {
            return dynamicHome(p);
        }
        if ("apps/homepage".equals(route)) {
            List<Map<String, Object>> items = homeItems(p.s("id"));
            List<Object> out = new ArrayList<Object>();
            for (Map<String, Object> it : slice(items, p.page(), HOME_PAGE_SIZE)) {
                out.add(homeItem(p, it));
            }
            return obj("pagesCount", pages(items.size(), HOME_PAGE_SIZE), "list", out);
        }
        if ("apps/category_name_list".equals(route)) {
            List<Object> out = new ArrayList<Object>();
            for (Map<String, Object> c : maps(cat, "categories")) {
                if (!("1".equals(p.s("type")) || "2".equals(p.s("type"))) || p.s("type").equals(str(c, "type"))) {
                    out.add(obj("categoryName", str(c, "name"), "categoryId", num(c, "id", 0), "categoryIcon",
                            img(p, "category_" + str(c, "id"), 64, 64)));
                }
            }
            return obj("categoryList", out);
        }
        if ("apps/new_category_name_list".equals(route)) {
            List<Object> groups = new ArrayList<Object>();
            String[] titles = {"Apps", "Games"};
            for (int t = 1; t <= 2; t++) {
                List<Object> list = new ArrayList<Object>();
                for (Map<String, Object> c : maps(cat, "categories")) {
                    if (num(c, "type", 1) == t) {
                        list.add(obj("categoryId", num(c, "id", 0), "categoryIcon",
                                img(p, "category_" + str(c, "id"), 64, 64), "categoryName", str(c, "name")));
                    }
                }
                groups.add(obj("id", t, "title", titles[t - 1], "categoryList", list));
            }
            return obj("groupList", groups);
        }
        if ("search/recommend_keyword".equals(route)) {
            Map<String, Object> s = map(cat, "search");
            List<Object> keys = new ArrayList<Object>();
            for (Map<String, Object> k : maps(s, "keywords")) {
                keys.add(obj("key", str(k, "key"), "icon", img(p, str(k, "icon"), 48, 48), "linkType",
                        num(k, "linkType", 18), "link", str(k, "link")));
            }
            return obj("hint", str(s, "hint"), "keyList", keys);
        }
        if ("search/result".equals(route)) {
            return searchResult(p);
        }
        if ("search/suggestions".equals(route)) {
            return obj("keywords", suggestions(p.s("keyword")));
        }
        if ("sync/apps".equals(route)) {
            Set<String> pkgs = new HashSet<String>();
            for (Object o : p.list("pkgList")) {
                pkgs.add(o instanceof Map ? firstOf(cast(o), "interName", "pkgName", "package") : String.valueOf(o));
            }
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> a : apps) {
                if (pkgs.contains(str(a, "pkgName"))) {
                    list.add(a);
                }
            }
            return appListPage(p, list, "Synced apps", 20);
        }
        if ("sync/push".equals(route)) {
            syncedApps.put(p.s("uid", p.uid), new ArrayList<Object>(p.list("appList")));
            return obj("result", true, "count", p.list("appList").size());
        }
        if ("sync/fetch".equals(route)) {
            List<Object> out = new ArrayList<Object>();
            List<Object> saved = syncedApps.get(p.s("uid", p.uid));
            if (saved != null) {
                for (Object o : saved) {
                    if (o instanceof Map) {
                        Map<String, Object> m = cast(o);
                        out.add(obj("interName", firstOf(m, "interName", "pkgName", "package"), "status",
                                num(m, "status", 1)));
                    } else {
                        out.add(obj("interName", String.valueOf(o), "status", 1));
                    }
                }
            }
            return obj("appList", out);
        }
        if ("myapps".equals(route)) {
            return myApps(p);
        }
        if ("apps/crack_recommend".equals(route)) {
            return crackRecommend(p);
        }
        if ("config/splash".equals(route)) {
            Map<String, Object> s = map(cat, "splash");
            String name = str(s, "image");
            return obj("image", img(p, name, 480, 800), "time", str(s, "time"), "title", str(s, "title"), "linkType",
                    num(s, "linkType", 0), "link", str(s, "link"), "delay", num(s, "delay", 4000), "imageSize",
                    String.valueOf(Media.png(480, 800, Media.colourOf(name)).length));
        }
        if (route.startsWith("config/")) {
            Map<String, Object> c = map(cat, "config");
            if ("config/timestamp".equals(route)) {
                return obj("ts", String.valueOf(System.currentTimeMillis() / 1000));
            }
            if ("config/do_evil".equals(route)) {
                return obj("doEvil", bool(c, "doEvil"), "initVersion", p.s("initVersion"));
            }
            if ("config/init".equals(route) && upgrade != null) {
                // The client's upgrade offer; its APK is served by this server.
                Map<String, Object> init = new LinkedHashMap<String, Object>(map(c, "init"));
                Map<String, Object> up = new LinkedHashMap<String, Object>(upgrade);
                up.put("downloadUrl", p.base + "/files/apk/client.apk");
                init.put("upgrade", up);
                return init;
            }
            return map(c, route.substring("config/".length()));
        }
        if ("wallpaper/category_list".equals(route)) {
            List<Object> out = new ArrayList<Object>();
            for (Map<String, Object> c : maps(cat, "wallpaperCategories")) {
                out.add(obj("categoryName", str(c, "categoryName"), "categoryId", num(c, "categoryId", 0),
                        "categoryIconUrl", img(p, "wallcat_" + str(c, "categoryId"), 96, 96)));
            }
            return obj("categoryList", out);
        }
        if ("wallpaper/home".equals(route)) {
            return wallpaperPage(p, wallpapersSorted("1".equals(p.s("tab"))));
        }
        if ("wallpaper/wallpaper_list".equals(route)) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> w : wallpapersSorted("1".equals(p.s("tab")))) {
                if (p.s("categoryId").equals(str(w, "categoryId"))) {
                    list.add(w);
                }
            }
            return wallpaperPage(p, list);
        }
        if ("wallpaper/details".equals(route)) {
            Map<String, Object> w = find(maps(cat, "wallpapers"), "id", p.s("id"));
            return w == null ? null : wallpaper(p, w);
        }
        if ("wallpaper/count".equals(route)) {
            boolean known = find(maps(cat, "wallpapers"), "id", p.s("id")) != null;
            return obj("result", known, "downloadCount", known ? inc(wallpaperDownloads, p.s("id"), 1) : 0);
        }
        if ("wallpaper/do_like".equals(route)) {
            String id = p.s("id");
            if (find(maps(cat, "wallpapers"), "id", id) == null) {
                return obj("result", false);
            }
            int value = p.i("dataType", 1) < 0 ? -1 : 1;
            String key = p.s("userId", p.uid) + "|" + id;
            Integer before = wallpaperUserLikes.put(key, value);
            inc(wallpaperLikes, id, value - (before == null ? 0 : before));
            return obj("result", true, "likeCount", num(find(maps(cat, "wallpapers"), "id", id), "likes", 0)
                    + get(wallpaperLikes, id));
        }
        if ("search/wallpaper_result".equals(route)) {
            String kw = p.s("keyword");
            List<Map<String, Object>> hits = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> w : wallpapersSorted(false)) {
                if (wallpaperMatches(w, kw)) {
                    hits.add(w);
                }
            }
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> w : slice(hits, p.page(), PAGE_SIZE)) {
                list.add(wallpaper(p, w));
            }
            List<Object> top = new ArrayList<Object>();
            for (Map<String, Object> w : slice(wallpapersSorted(false), 1, 6)) {
                top.add(wallpaper(p, w));
            }
            // with no hit the page holds the newTopList fallback, so it counts as one page
            return obj("pagesCount", pages(hits.isEmpty() ? top.size() : hits.size(), PAGE_SIZE), "resultsCount",
                    hits.size(), "wallpaperlist", list, "newTopList", top);
        }
        if ("search/wallpaper_suggestions".equals(route)) {
            List<Object> out = new ArrayList<Object>();
            String kw = p.s("keyword");
            for (Map<String, Object> t : maps(cat, "wallpaperTags")) {
                if (kw.length() > 0 && contains(str(t, "tagName"), kw)) {
                    out.add(str(t, "tagName"));
                }
            }
            for (Map<String, Object> c : maps(cat, "wallpaperCategories")) {
                if (kw.length() > 0 && contains(str(c, "categoryName"), kw)) {
                    out.add(str(c, "categoryName"));
                }
            }
            return obj("keywords", out);
        }
        if ("search/wallpaper_stat".equals(route)) {
            return obj("result", true, "count", inc(wallpaperSearches, p.s("keyword").toLowerCase(Locale.US), 1));
        }
        if ("search/wallpaper_recommend_keyword".equals(route)) {
            Map<String, Object> k = map(cat, "wallpaperKeywords");
            List<String> all = new ArrayList<String>(strs(k, "all"));
            final Map<String, Integer> counts = wallpaperSearches;
            Collections.sort(all, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    return get(counts, b.toLowerCase(Locale.US)) - get(counts, a.toLowerCase(Locale.US));
                }
            });
            return obj("allKeyList", all, "yesterdayKeyList", strs(k, "yesterday"));
        }
        if (route.startsWith("apps/topic/")) {
            return topicRoute(route, p);
        }
        if (route.startsWith("image/")) {
            return imageRoute(route, p);
        }
        if ("push/message".equals(route)) {
            String uid = p.s("uid", p.uid);
            Set<String> seen = pushesSeen.get(uid);
            if (seen == null) {
                seen = new HashSet<String>();
                pushesSeen.put(uid, seen);
            }
            for (Map<String, Object> m : maps(cat, "pushes")) {
                if (seen.add(str(m, "id"))) {
                    return obj("id", num(m, "id", 0), "linkType", num(m, "linkType", 0), "link", str(m, "link"),
                            "title", str(m, "title"), "body", str(m, "body"), "appName", str(m, "appName"), "icon",
                            img(p, str(m, "icon"), 96, 96), "image",
                            str(m, "image").length() == 0 ? "" : img(p, str(m, "image"), 360, 180));
                }
            }
            return obj();
        }
        if ("push/counts".equals(route)) {
            return obj("result", true, "count", inc(pushCounts, p.s("id"), 1));
        }
        if ("ads".equals(route)) {
            // House ads of the catalog, for the requested position (0 or absent: every position).
            List<Object> out = new ArrayList<Object>();
            String[] size = p.s("adsize", "320*50").split("\\*");
            for (Map<String, Object> m : maps(cat, "houseAds")) {
                if (p.s("adposid", "0").equals("0") || p.s("adposid").equals(str(m, "position"))) {
                    out.add(obj("adid", str(m, "adid"), "app", str(m, "app"), "pkg", str(m, "pkg"), "dev", str(m, "dev"),
                            "img", img(p, "ad_" + str(m, "adid"), Math.max(1, num(obj("w", size[0]), "w", 320)), Math.max(1, num(obj("h", size[size.length - 1]), "h", 50))),
                            "opentype", num(m, "opentype", 3), "openurl", str(m, "openurl").replace("{base}", p.base)));
                }
            }
            inc(adStats, "request", 1);
            return obj("result", out.isEmpty() ? 0 : 1, "adsinfo", out);
        }
        if ("adconfig".equals(route)) {
            // The mediation config: the catalog's rations, kept for an hour.
            return obj("result", 1, "config", obj("expired", 3600, "frequency", 0, "turnsAds", 30,
                    "sessionid", "s" + p.uid, "adconfig", cat.get("adRations")));
        }
        if ("stat".equals(route)) {
            return obj("result", 1, "count", inc(adStats, p.s("act"), 1));
        }
        if (route.startsWith("market/gp_ads_")) {
            return obj("result", 0, "ads", new ArrayList<Object>());
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    private static String firstOf(Map<String, Object> m, String... keys) {
        for (String k : keys) {
            if (str(m, k).length() > 0) {
                return str(m, k);
            }
        }
        return "";
    }

    private Object detailsUri(Params p) {
        String uri = p.s("uri");
        if (uri.contains("%")) {
            uri = Params.decode(uri); // the client encodes the scanned text once more
        }
        String lower = uri.toLowerCase(Locale.US);
        for (Map<String, Object> a : apps) {
            String pkg = str(a, "pkgName");
            if (lower.contains("id=" + pkg.toLowerCase(Locale.US)) || lower.endsWith("/" + pkg.toLowerCase(Locale.US))
                    || lower.contains("/files/apk/" + str(a, "id") + ".apk")) {
                return obj("type", 1, "appDetails", app(p, a));
            }
        }
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return obj("type", 2, "url", uri);
        }
        String q = uri;
        int at = uri.indexOf("q=");
        if (at >= 0) {
            q = uri.substring(at + 2);
        }
        // a plain word: a message of push type 2 (a featured link "<linkType>|<link>"), link type 18 the search
        return obj("type", 3, "message", obj("linkType", 2, "link", "18|" + q));
    }

    private List<Map<String, Object>> homeItems(String tab) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>(maps(cat, "home"));
        Collections.sort(items, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare(lnum(b, "addTime"), lnum(a, "addTime"));
            }
        });
        if (tab != null && tab.length() > 0) {
            List<Map<String, Object>> kept = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> it : items) {
                if (it.containsKey("tab") ? tab.equals(str(it, "tab")) : !"1".equals(tab)) {
                    kept.add(it);
                }
            }
            items = kept;
        }
        return items;
    }

    /**
     * The time-keyed home feed, newest first. startTime (the oldest item the client holds) asks
     * for what is older, endTime (the newest it holds, on a pull to refresh) for what is newer;
     * the headers come with every answer without a startTime. nextTime is the addTime of the
     * newest item after the page, whether or not the client holds it, "-1" at the end of the
     * feed; updateCount is how many items the request's range holds.
     */
    private Object dynamicHome(Params p) {
        long start = p.l("startTime", 0);
        long end = p.l("endTime", 0);
        List<Map<String, Object>> headers = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> it : homeItems(p.s("type"))) {
            (num(it, "dataType", 0) == 1 ? headers : items).add(it);
        }
        List<Map<String, Object>> rest = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> it : items) {
            long t = lnum(it, "addTime");
            if ((start <= 0 || t < start) && (end <= 0 || t > end)) {
                rest.add(it);
            }
        }
        List<Map<String, Object>> page = slice(rest, 1, HOME_PAGE_SIZE);
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> it : headers) {
            if (start <= 0) {
                out.add(homeItem(p, it));
            }
        }
        for (Map<String, Object> it : page) {
            out.add(homeItem(p, it));
        }
        int after = page.isEmpty() ? items.size() : items.indexOf(page.get(page.size() - 1)) + 1;
        String next = after < items.size() ? str(items.get(after), "addTime") : "-1";
        return obj("pagesCount", pages(rest.size(), HOME_PAGE_SIZE), "updateCount", rest.size(), "nextTime", next,
                "list", out);
    }

    /** The HOMEITEM shape: every key the feed parser reads, filled from the catalog item. */
    private Map<String, Object> homeItem(Params p, Map<String, Object> it) {
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        int type = num(it, "type", 1);
        o.put("type", type);
        o.put("linkType", num(it, "linkType", 0));
        o.put("id", num(it, "id", 0));
        o.put("adPosId", "0");
        o.put("adType", "0");
        o.put("adTitle", "");
        o.put("title", str(it, "title"));
        o.put("summary", str(it, "summary"));
        // the card's aspectRatio (width / height, 2 unless the catalog gives one); its image is served at it
        String ratio = it.containsKey("aspectRatio") ? str(it, "aspectRatio") : "2.0";
        o.put("image", str(it, "image").length() == 0 ? ""
                : img(p, str(it, "image"), 360, (int) Math.round(360 / Double.parseDouble(ratio))));
        o.put("activityId", str(it, "activityId"));
        String link = str(it, "link");
        if (it.containsKey("news")) {
            link = page(p, "news", str(it, "news"));
        }
        o.put("link", link);
        o.put("listId", num(it, "listId", 0));
        o.put("views", num(it, "views", 0));
        String bgColor = str(it, "bgColor");
        o.put("bgColor", bgColor.length() == 0 ? "E8EAF6" : bgColor);
        o.put("titleColor", "212121");
        o.put("summaryColor", "757575");
        o.put("endTime", "");
        o.put("clickCount", "0");
        o.put("imageDescription", "");
        o.put("imageAuthorId", "");
        o.put("imageAuthor", "");
        o.put("aspectRatio", ratio);
        o.put("shareCount", String.valueOf(get(imageShares, str(it, "link"))));
        o.put("praiseCount", "0");
        o.put("downloadCount", "0");
        o.put("shareLink", "");
        o.put("shareDescription", "");
        o.put("activityDescription", "");
        o.put("dataType", num(it, "dataType", 0));
        o.put("addTime", str(it, "addTime"));
        o.put("gifType", 0);
        o.put("gifImage", "");
        o.put("newsType", 0);
        o.put("newsTime", "");
        o.put("newsSource", "");
        o.put("browseTimes", "0");
        o.put("newsId", 0);
        o.put("likeCount", "0");
        o.put("imageRating", 0);
        o.put("revCount", "0");
        o.put("fileType", "apk");
        o.put("packet", 0);
        o.put("crackInfo", "");
        o.put("appType", 0);
        o.put("pkgName", "");
        o.put("contentType", 0);
        o.put("adImage", "");
        o.put("adLinkType", 0);
        o.put("adLink", "");
        o.put("developId", str(it, "developer"));
        List<String> ids = strs(it, "apps");
        o.put("pagesCount", 1);
        o.put("style", 0);
        o.put("appList", appsOf(p, ids));
        List<Object> newsApps = new ArrayList<Object>();
        o.put("newsAppList", newsApps);
        o.put("tags", new ArrayList<Object>());
        o.put("options", new ArrayList<Object>());
        if (it.containsKey("comment")) {
            o.put("comment", it.get("comment"));
        } else {
            o.put("comment", obj("good", obj("count", 0, "comment", new ArrayList<Object>()), "bad",
                    obj("count", 0, "comment", new ArrayList<Object>())));
        }
        if (ids.size() == 1 && appById.containsKey(ids.get(0))) {
            Map<String, Object> a = appById.get(ids.get(0));
            o.put("pkgName", str(a, "pkgName"));
            o.put("crackInfo", str(a, "crackInfo"));
            o.put("downloadCount", String.valueOf(downloads(a)));
        }
        for (String key : new String[] {"imageDescription", "imageAuthor", "imageAuthorId"}) {
            if (it.containsKey(key)) {
                o.put(key, str(it, key));
            }
        }
        if (it.containsKey("news")) {
            Map<String, Object> n = find(maps(cat, "news"), "id", str(it, "news"));
            if (n != null) {
                o.put("newsId", num(n, "id", 0));
                o.put("newsType", 1);
                o.put("newsTime", seconds(n, "time"));
                o.put("newsSource", str(n, "source"));
                o.put("shareLink", link);
                o.put("shareDescription", str(n, "title"));
                o.put("browseTimes", String.valueOf(favourites("news", str(n, "id")).size()));
                for (String id : strs(n, "apps")) {
                    Map<String, Object> a = appById.get(id);
                    if (a != null) {
                        newsApps.add(obj("id", id, "name", str(a, "name"), "iconURL", img(p, "icon_" + id, 96, 96),
                                "isGooglePlay", 0));
                    }
                }
            }
        }
        String act = str(it, "activityId");
        Map<String, Object> vote = find(maps(cat, "votes"), "activityId", act);
        if (vote != null) {
            List<Object> opts = new ArrayList<Object>();
            for (Map<String, Object> op : maps(vote, "options")) {
                opts.add(obj("optionKey", str(op, "optionKey"), "optionValue", optionCount(vote, op)));
            }
            o.put("options", opts);
            o.put("endTime", seconds(vote, "endTime"));
            o.put("activityDescription", str(vote, "activityDescription"));
            o.put("contentType", num(vote, "contentType", 0));
            o.put("praiseCount", String.valueOf(doCount(vote)));
            o.put("shareLink", page(p, "activity", act));
        }
        Map<String, Object> contest = find(maps(cat, "imageActivities"), "activityId", act);
        if (contest != null) {
            o.put("activityDescription", str(contest, "summary"));
            o.put("endTime", seconds(contest, "endTime"));
            o.put("shareLink", page(p, "activity", act));
            int count = 0;
            for (Map<String, Object> m : publishedImages()) {
                if (act.equals(str(m, "activityId"))) {
                    count++;
                }
            }
            o.put("praiseCount", String.valueOf(count));
        }
        if (type == 15) {
            Map<String, Object> w = find(maps(cat, "wallpapers"), "id", link);
            if (w != null) {
                Map<String, Object> wp = wallpaper(p, w);
                o.put("image", wp.get("detail_img"));
                o.put("downloadCount", wp.get("downloadCount"));
                o.put("likeCount", wp.get("likeCount"));
                o.put("shareLink", wp.get("shareLink"));
                o.put("aspectRatio", "0.6");
                List<Object> tags = new ArrayList<Object>();
                tags.addAll((List<?>) wp.get("tags"));
                o.put("tags", tags);
            }
        }
        return o;
    }

    private Set<String> favourites(String kind, String id) {
        Set<String> s = favourites.get(kind + "|" + id);
        if (s == null) {
            s = new HashSet<String>();
            favourites.put(kind + "|" + id, s);
        }
        return s;
    }

    private Map<String, Object> searchResult(Params p) {
        String kw = p.s("keyword").trim();
        List<Map<String, Object>> hits = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : sorted(ofType(p.s("type")), p.s("sort"))) {
            if (kw.length() > 0 && (contains(str(a, "name"), kw) || contains(str(a, "keywords"), kw)
                    || contains(developerName(a), kw) || contains(categoryName(num(a, "categoryId", 0)), kw)
                    || kw.equalsIgnoreCase(str(a, "pkgName")))) {
                hits.add(a);
            }
        }
        int size = p.i("pagesize", p.i("size", PAGE_SIZE));
        if (size <= 0) {
            size = PAGE_SIZE;
        }
        Map<String, Object> o = appListPage(p, hits, kw, size);
        o.put("resultsCount", hits.size());
        String suggestion = "";
        if (hits.isEmpty() && kw.length() > 0) {
            for (Object s : suggestions(kw.substring(0, 1))) {
                suggestion = String.valueOf(s);
                break;
            }
        }
        o.put("suggestion", suggestion);
        return o;
    }

    private List<Object> suggestions(String kw) {
        List<Object> out = new ArrayList<Object>();
        if (kw.length() == 0) {
            return out;
        }
        for (Map<String, Object> a : sorted(apps, "topdownload")) {
            if (contains(str(a, "name"), kw) && !out.contains(str(a, "name"))) {
                out.add(str(a, "name"));
            }
        }
        for (Map<String, Object> a : apps) {
            for (String w : str(a, "keywords").split(" ")) {
                if (w.length() > 0 && contains(w, kw) && !out.contains(w)) {
                    out.add(w);
                }
            }
        }
        return out.size() > 10 ? new ArrayList<Object>(out.subList(0, 10)) : out;
    }

    private boolean wallpaperMatches(Map<String, Object> w, String kw) {
        if (kw.length() == 0) {
            return false;
        }
        if (contains(str(w, "name"), kw)) {
            return true;
        }
        for (String t : strs(w, "tags")) {
            Map<String, Object> tag = find(maps(cat, "wallpaperTags"), "tagId", t);
            if (tag != null && contains(str(tag, "tagName"), kw)) {
                return true;
            }
        }
        Map<String, Object> c = find(maps(cat, "wallpaperCategories"), "categoryId", str(w, "categoryId"));
        return c != null && contains(str(c, "categoryName"), kw);
    }

    /** myapps: the posted installed apps (interName, interVersion) that the catalog has newer. */
    private Object myApps(Params p) {
        List<Object> out = new ArrayList<Object>();
        for (Object o : p.list("appList")) {
            if (!(o instanceof Map)) {
                continue;
            }
            Map<String, Object> m = cast(o);
            String pkg = firstOf(m, "interName", "pkgName");
            Map<String, Object> a = find(apps, "pkgName", pkg);
            if (a == null || num(a, "versionCode", 0) <= num(m, "interVersion", num(m, "versionCode", 0))) {
                continue;
            }
            byte[] apk = apk(str(a, "id"));
            out.add(obj("interName", pkg, "newInterVersion", num(a, "versionCode", 0), "newVersionName",
                    str(a, "version"), "downloadURL", p.base + "/files/apk/" + str(a, "id") + ".apk", "updateTimes", 1,
                    "patchSize", 0L, "apkSize", (long) apk.length, "oldVersionMd5", "", "updateTime",
                    str(a, "updateTime"), "whatsNew", str(a, "whatsNew"), "fileType", "apk", "signature",
                    md5("signer:" + str(a, "developerId")), "pkgName", pkg, "adFlag", 0));
        }
        return obj("appList", out);
    }

    /** crack_recommend: catalog apps with a modified edition whose package the client has installed. */
    private Object crackRecommend(Params p) {
        Set<String> installed = new HashSet<String>();
        for (Object o : p.list("appList")) {
            installed.add(o instanceof Map ? firstOf(cast(o), "interName", "pkgName") : String.valueOf(o));
        }
        List<Object> out = new ArrayList<Object>();
        for (Map<String, Object> a : apps) {
            if (str(a, "crackInfo").length() == 0 || !installed.contains(str(a, "pkgName"))) {
                continue;
            }
            Map<String, Object> full = app(p, a);
            out.add(obj("appName", str(a, "name"), "interName", str(a, "pkgName"), "newVersionName", str(a, "version"),
                    "downloadURL", full.get("downloadURL"), "apkSize", full.get("apkSizeRaw"), "iconURL",
                    full.get("iconURL"), "signature", full.get("signature"), "fileType", "apk", "packet", 0,
                    "crackInfo", str(a, "crackInfo"), "appType", 0, "pkgName", str(a, "pkgName"), "stars",
                    full.get("stars"), "identifierFlag", full.get("identifierFlag")));
        }
        return obj("appList", out);
    }

    // ---- topics ----------------------------------------------------------------------------------

    private Object topicRoute(String route, Params p) {
        List<Map<String, Object>> topics = new ArrayList<Map<String, Object>>(maps(cat, "topics"));
        Collections.sort(topics, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return str(b, "releaseTime").compareTo(str(a, "releaseTime"));
            }
        });
        if ("apps/topic/home".equals(route)) {
            List<Object> groups = new ArrayList<Object>();
            List<Map<String, Object>> defs = maps(cat, "topicGroups");
            for (Map<String, Object> g : slice(defs, p.page(), PAGE_SIZE)) {
                List<Object> list = new ArrayList<Object>();
                for (Map<String, Object> t : topics) {
                    if (str(g, "id").equals(str(t, "groupId"))) {
                        list.add(topic(p, t));
                    }
                }
                groups.add(obj("id", num(g, "id", 0), "title", str(g, "title"), "topicList", list));
            }
            return obj("pagesCount", pages(defs.size(), PAGE_SIZE), "groupList", groups);
        }
        if ("apps/topic/list".equals(route)) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> t : topics) {
                if (!p.has("id") || p.s("id").equals(str(t, "groupId"))) {
                    list.add(t);
                }
            }
            List<Object> out = new ArrayList<Object>();
            for (Map<String, Object> t : slice(list, p.page(), PAGE_SIZE)) {
                out.add(topic(p, t));
            }
            return obj("pagesCount", pages(list.size(), PAGE_SIZE), "topicList", out);
        }
        Map<String, Object> t = find(topics, "topicId", p.s("topicId"));
        if (t == null) {
            return null;
        }
        Map<String, Object> o = topicHeader(p, t);
        Map<String, Object> comments = map(t, "comments");
        List<Object> groups = new ArrayList<Object>();
        if ("apps/topic/details_comment".equals(route)) {
            for (String id : topicApps(t)) {
                Map<String, Object> a = appById.get(id);
                if (a != null) {
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("isNew", bool(t, "isNew"));
                    item.put("image", img(p, "feature_" + id, 360, 180));
                    item.put("comment", str(comments, id));
                    item.putAll(app(p, a));
                    groups.add(item);
                }
            }
        } else if ("apps/topic/details_icons".equals(route)) {
            for (Map<String, Object> g : maps(t, "groups")) {
                groups.add(obj("title", str(g, "title"), "isNew", bool(t, "isNew"), "appList",
                        appsOf(p, strs(g, "apps"))));
            }
        } else {
            Map<String, Object> featured = appById.get(str(t, "featured"));
            if (featured != null) {
                Map<String, Object> fa = app(p, featured);
                fa.remove("id");
                o.put("id", str(featured, "id"));
                o.put("comment", str(comments, str(featured, "id")));
                for (Map.Entry<String, Object> e : fa.entrySet()) {
                    if (!o.containsKey(e.getKey())) {
                        o.put(e.getKey(), e.getValue());
                    }
                }
            }
            for (Map<String, Object> g : maps(t, "groups")) {
                List<Object> list = new ArrayList<Object>();
                for (Object a : appsOf(p, strs(g, "apps"))) {
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("isNew", bool(t, "isNew"));
                    item.putAll(cast(a));
                    list.add(item);
                }
                groups.add(obj("title", str(g, "title"), "appList", list));
            }
        }
        o.put("groupList", groups);
        return o;
    }

    // ---- images, photo contests and votes --------------------------------------------------------

    private Map<String, Object> userReview(Map<String, Object> r) {
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        o.put("rev", str(r, "rev"));
        o.put("revId", str(r, "revId"));
        o.put("userName", str(r, "userName"));
        o.put("userId", str(r, "userId"));
        o.put("replyUserName", str(r, "replyUserName"));
        o.put("replyUserId", str(r, "replyUserId"));
        o.put("revTime", dateText(r, "revTime"));
        o.put("revScore", String.valueOf(get(reviewScores, str(r, "revId"))));
        return o;
    }

    private Object imageRoute(String route, Params p) {
        String imageId = p.s("imageId");
        String userId = p.s("userId", p.uid);
        Map<String, Object> image = images.get(imageId);
        if ("image/tablist".equals(route)) {
            List<Object> hub = new ArrayList<Object>();
            for (Map<String, Object> t : maps(cat, "imageTabs")) {
                hub.add(obj("id", num(t, "id", 0), "name", str(t, "name"), "type", num(t, "type", 0)));
            }
            return obj("hub", hub);
        }
        if ("image/tablist/data".equals(route)) {
            List<Map<String, Object>> list = publishedImages();
            if (p.i("id", 1) == 2) {
                list = byLoves(list);
            } else if (p.i("id", 1) == 3) {
                list = byAuthor(list, userId);
            }
            return imagePage(p, list, "shareList");
        }
        if ("image/share_list".equals(route)) {
            List<Map<String, Object>> list = publishedImages();
            if (p.has("trend") && !"0".equals(p.s("trend"))) {
                list = byLoves(list);
            }
            return imagePage(p, list, "shareList");
        }
        if ("image/details".equals(route)) {
            return image == null || bool(image, "deleted") ? null : obj("imageDetails", image(p, image));
        }
        if ("image/rev_list".equals(route)) {
            List<Map<String, Object>> revs = reviewsOf(imageId);
            Collections.reverse(revs);
            List<Object> out = new ArrayList<Object>();
            for (Map<String, Object> r : slice(revs, p.page(), PAGE_SIZE)) {
                out.add(userReview(r));
            }
            return obj("pagesCount", pages(revs.size(), PAGE_SIZE), "revCount", String.valueOf(revs.size()),
                    "revList", out);
        }
        if ("image/user/info".equals(route)) {
            int uploaded = byAuthor(publishedImages(), userId).size();
            int reviews = 0;
            for (Map<String, Object> r : imageReviews) {
                if (userId.equals(str(r, "userId")) && !bool(r, "deleted")) {
                    reviews++;
                }
            }
            int favs = keptBy(userId).size();
            Map<String, Object> u = find(maps(cat, "users"), "userId", userId);
            double score = u == null ? 0 : ((Number) u.get("score")).doubleValue();
            List<Object> info = new ArrayList<Object>();
            info.add(obj("uploadNum", uploaded, "reviewsNum", reviews, "favNum", favs, "score", score));
            return obj("info", info);
        }
        if ("image/user/keep".equals(route)) {
            return imagePage(p, keptBy(userId), "favList");
        }
        if ("image/user/upload_list".equals(route)) {
            return imagePage(p, byAuthor(publishedImages(), userId), "uploadList");
        }
        if ("image/user/reviews_list".equals(route)) {
            List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> r : imageReviews) {
                boolean written = userId.equals(str(r, "userId"));
                boolean received = images.containsKey(str(r, "imageId"))
                        && userId.equals(str(images.get(str(r, "imageId")), "authorId"));
                boolean wanted = "1".equals(p.s("revListType")) ? received : written;
                if (wanted && !bool(r, "deleted")) {
                    mine.add(r);
                }
            }
            Collections.reverse(mine);
            List<Object> out = new ArrayList<Object>();
            for (Map<String, Object> r : slice(mine, p.page(), PAGE_SIZE)) {
                Map<String, Object> img = images.get(str(r, "imageId"));
                out.add(obj("revId", str(r, "revId"), "imageId", str(r, "imageId"), "imgUrlSmall",
                        img == null ? "" : image(p, img).get("imgUrlSmall"), "userId", str(r, "userId"), "userName",
                        str(r, "userName"), "replyRevId", str(r, "replyRevId"), "replyUserId", str(r, "replyUserId"),
                        "replyUserName", str(r, "replyUserName"), "rev", str(r, "rev"), "revTime",
                        dateText(r, "revTime"),
                        "revScore", String.valueOf(get(reviewScores, str(r, "revId"))),
                        "revType", "1".equals(p.s("revListType")) ? 1 : 2));
            }
            return obj("pagesCount", pages(mine.size(), PAGE_SIZE), "revList", out);
        }
        if ("image/activity/details".equals(route)) {
            Map<String, Object> a = find(maps(cat, "imageActivities"), "activityId", p.s("activityId"));
            if (a == null) {
                return null;
            }
            List<Map<String, Object>> entries = activityImages(p.s("activityId"));
            int shares = get(favouriteShares, "activity|" + p.s("activityId"));
            int likes = favourites("activity", p.s("activityId")).size();
            for (Map<String, Object> m : entries) {
                Map<String, Object> shape = image(p, m);
                shares += Integer.parseInt((String) shape.get("shareCount"));
                likes += (Integer) shape.get("loveTimes");
            }
            return obj("activityId", str(a, "activityId"), "image", img(p, str(a, "image"), 360, 180), "likeCount",
                    String.valueOf(likes), "revCount", String.valueOf(activityReviewsOf(p.s("activityId")).size()),
                    "shareDescription", str(a, "summary"), "shareLink", page(p, "activity", str(a, "activityId")),
                    "summary", str(a, "summary"), "title", str(a, "title"), "rules", str(a, "rules"), "shareCount",
                    String.valueOf(shares));
        }
        if ("image/activity/image_list".equals(route)) {
            List<Map<String, Object>> list = p.has("activityId") ? activityImages(p.s("activityId"))
                    : byAuthor(activityImages(null), userId);
            if ("1".equals(p.s("sort"))) {
                list = byLoves(list);
            }
            return imagePage(p, list, "imgActivityList");
        }
        if ("image/activity/rev_list".equals(route)) {
            List<Map<String, Object>> revs = activityReviewsOf(p.s("activityId"));
            List<Object> out = new ArrayList<Object>();
            for (Map<String, Object> r : slice(revs, p.page(), PAGE_SIZE)) {
                out.add(obj("rev", str(r, "rev"), "revId", str(r, "revId"), "userName", str(r, "userName"), "userId",
                        str(r, "userId"), "revTime", dateText(r, "revTime")));
            }
            return obj("pagesCount", pages(revs.size(), PAGE_SIZE), "revCount", (long) revs.size(), "revList", out);
        }
        if ("image/voteActivity/data".equals(route) || "image/voteActivity/details".equals(route)) {
            Map<String, Object> v = find(maps(cat, "votes"), "activityId", p.s("activityId"));
            if (v == null) {
                return null;
            }
            return voteShape(p, v, "image/voteActivity/details".equals(route));
        }
        if ("image/voteActivity/vote".equals(route)) {
            Map<String, Object> v = find(maps(cat, "votes"), "activityId", p.s("activityId"));
            Set<String> who = voters.get(p.s("activityId"));
            if (who == null) {
                who = new HashSet<String>();
                voters.put(p.s("activityId"), who);
            }
            if (v == null || !who.add(p.uid)) {
                return obj("result", false);
            }
            Map<String, Integer> counts = voteCounts.get(p.s("activityId"));
            if (counts == null) {
                counts = new HashMap<String, Integer>();
                voteCounts.put(p.s("activityId"), counts);
            }
            for (Object o : p.list("options")) {
                if (o instanceof Map) {
                    inc(counts, str(cast(o), "optionKey"), 1);
                }
            }
            return obj("result", true);
        }
        if ("image/voteActivity/register".equals(route)) {
            if (!p.has("nickName")) {
                return obj("result", false);
            }
            nickNames.put(p.uid, p.s("nickName"));
            return obj("result", true);
        }
        if ("image/voteActivity/getUserName".equals(route)) {
            return obj("uid", p.uid, "nickName", nickNames.containsKey(p.uid) ? nickNames.get(p.uid) : "");
        }
        if ("image/uploadloadimage".equals(route)) {
            byte[] data = multipartFile(p);
            if (data == null || data.length == 0) {
                return obj("result", false);
            }
            String id = String.valueOf(nextId++);
            uploads.put(id, data);
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("imageId", id);
            m.put("pending", true);
            m.put("w", 240);
            m.put("h", 240);
            m.put("uploadTime", System.currentTimeMillis());
            images.put(id, m);
            return obj("result", true, "info", obj("imageId", Integer.parseInt(id), "size", data.length, "imageUrl",
                    p.base + "/files/upload/" + id + ".jpg"));
        }
        if ("image/uploadloadimageinfo".equals(route)) {
            if (image == null || !bool(image, "pending")) {
                return obj("imageId", p.i("imageId", 0), "result", false);
            }
            image.put("pending", false);
            image.put("authorId", userId);
            if (p.has("userName")) {
                nickNames.put(userId, p.s("userName"));
            }
            image.put("title", p.s("desciption"));
            image.put("description", p.s("desciption"));
            image.put("activityId", p.i("activityId", 0));
            List<Object> tags = new ArrayList<Object>();
            for (Object o : p.list("tag")) {
                if (o instanceof Map) {
                    Map<String, Object> t = cast(o);
                    tags.add(obj("tagname", str(t, "tagname"), "tagtype", num(t, "tagtype", 0), "linktype", 18, "link",
                            str(t, "tagname")));
                }
            }
            image.put("tags", tags);
            return obj("imageId", Integer.parseInt(imageId), "result", true);
        }
        if ("image/image_data".equals(route)) {
            List<Object> out = new ArrayList<Object>();
            String user = p.s("userid", p.uid);
            for (Object o : p.list("ids")) {
                String id = o instanceof Map ? firstOf(cast(o), "id", "imageId") : String.valueOf(o);
                Map<String, Object> m = images.get(id);
                if (m == null) {
                    continue;
                }
                Map<String, Object> shape = image(p, m);
                Integer mine = imageRatings.get(user + "|" + id);
                out.add(obj("id", id, "shareCount", shape.get("shareCount"), "likeCount",
                        String.valueOf(shape.get("loveTimes")), "browseTimes", String.valueOf(shape.get("browseTimes")),
                        "revCount", shape.get("revCount"), "imageRating", mine == null ? 0 : mine));
            }
            return obj("datalist", out);
        }
        if ("image/user/image_favorite".equals(route)) {
            Integer mine = imageRatings.get(userId + "|" + imageId);
            return obj("imageRating", mine == null ? 0 : mine, "imageKeep", mine != null && mine > 0 ? 1 : 0);
        }
        if ("image/activity/favorite".equals(route) || "image/news/favorite".equals(route)) {
            String kind = route.contains("news") ? "news" : "activity";
            String id = "news".equals(kind) ? p.s("newsId") : p.s("activityId");
            int type = p.i("type", 0);
            if (type == 1) {
                // type 1 reports a share (ShareReportTask), 0 a like (LikeReportTask)
                return obj("result", true, "count", inc(favouriteShares, kind + "|" + id, 1));
            }
            Set<String> s = favourites(kind, id);
            if (type == 0) {
                s.add(p.uid);
            }
            // any other type (2 is sent when a contest page opens) adds nothing
            return obj("result", true, "count", s.size());
        }
        if ("image/activity/reviews".equals(route)) {
            if (!p.has("rev") || find(maps(cat, "imageActivities"), "activityId", p.s("activityId")) == null) {
                return obj("result", false);
            }
            activityReviews.add(obj("activityId", p.s("activityId"), "revId", String.valueOf(nextId++), "userId",
                    userId, "userName", p.s("userName", userName(userId)), "rev", p.s("rev"), "revTime",
                    System.currentTimeMillis()));
            return obj("result", true);
        }
        if ("image/share_count".equals(route)) {
            // an image's shares, a wallpaper's, or a home card's (the id of the card's link)
            return obj("result", true, "shareCount", String.valueOf(inc(imageShares, imageId, 1)));
        }
        // The rest act on one image.
        if (image == null || bool(image, "deleted")) {
            return obj("result", false);
        }
        if ("image/reviews".equals(route)) {
            if (!p.has("rev")) {
                return obj("result", false);
            }
            imageReviews.add(obj("imageId", imageId, "revId", String.valueOf(nextId++), "replyRevId", p.s("revId"),
                    "userId", userId, "userName", p.s("userName", userName(userId)), "replyUserId",
                    p.s("replyUserId"), "replyUserName", p.s("replyUserName"), "rev", p.s("rev"), "revTime",
                    System.currentTimeMillis()));
            return obj("result", true, "revCount", reviewsOf(imageId).size());
        }
        if ("image/review/delete".equals(route)) {
            for (Map<String, Object> r : imageReviews) {
                if (p.s("revId").equals(str(r, "revId")) && (userId.equals(str(r, "userId"))
                        || userId.equals(str(image, "authorId")))) {
                    r.put("deleted", true);
                    return obj("result", true);
                }
            }
            return obj("result", false);
        }
        if ("image/reviews_rating".equals(route)) {
            String revId = p.s("revId", p.s("reviewId"));
            if (!reviewRaters.add(userId + "|" + revId)) {
                return obj("result", false);
            }
            // score 1 is a like, 2 an unlike (ImageCommentLikeClickListener / UnlikeClickListener)
            inc(reviewScores, revId, p.i("score", 1) == 2 ? -1 : 1);
            return obj("result", true);
        }
        if ("image/rev_report".equals(route) || "image/image_report".equals(route)) {
            Map<String, Object> entry = new LinkedHashMap<String, Object>(p.values);
            entry.put("route", route);
            reports.add(entry);
            return obj("result", true);
        }
        if ("image/rating".equals(route)) {
            // 1 likes the image (it is then kept in the user's list), 2 takes the like back.
            int value = p.i("imageRev", 1);
            String key = userId + "|" + imageId;
            if (value == 1) {
                imageRatings.put(key, 1);
            } else if (value == 2) {
                imageRatings.remove(key);
            } else if (value < 0) {
                imageRatings.put(key, -1);
            } else {
                return obj("result", false);
            }
            return obj("result", true);
        }
        if ("image/click_count".equals(route)) {
            return obj("result", true, "browseTimes", inc(imageClicks, imageId, 1));
        }
        if ("image/delete".equals(route)) {
            boolean signed = md5(imageId + userId + p.s("time")).equalsIgnoreCase(p.s("sign"));
            if (!signed || !userId.equals(str(image, "authorId"))) {
                return obj("result", false);
            }
            image.put("deleted", true);
            return obj("result", true);
        }
        return null;
    }

    private List<Map<String, Object>> byLoves(List<Map<String, Object>> in) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(in);
        final Map<String, Integer> loves = new HashMap<String, Integer>();
        Params none = new Params("", "");
        for (Map<String, Object> m : list) {
            loves.put(str(m, "imageId"), (Integer) image(none, m).get("loveTimes"));
        }
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return loves.get(str(b, "imageId")) - loves.get(str(a, "imageId"));
            }
        });
        return list;
    }

    private static List<Map<String, Object>> byAuthor(List<Map<String, Object>> in, String userId) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> m : in) {
            if (userId.equals(str(m, "authorId"))) {
                out.add(m);
            }
        }
        return out;
    }

    private List<Map<String, Object>> keptBy(String userId) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> m : publishedImages()) {
            Integer mine = imageRatings.get(userId + "|" + str(m, "imageId"));
            if (mine != null && mine > 0) {
                out.add(m);
            }
        }
        return out;
    }

    private List<Map<String, Object>> activityImages(String activityId) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> m : publishedImages()) {
            int a = num(m, "activityId", 0);
            if (activityId == null ? a != 0 : activityId.equals(String.valueOf(a))) {
                out.add(m);
            }
        }
        return out;
    }

    private List<Map<String, Object>> activityReviewsOf(String activityId) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : activityReviews) {
            if (activityId.equals(str(r, "activityId"))) {
                out.add(0, r);
            }
        }
        return out;
    }

    private int optionCount(Map<String, Object> vote, Map<String, Object> option) {
        Map<String, Integer> counts = voteCounts.get(str(vote, "activityId"));
        return num(option, "count", 0) + (counts == null ? 0 : get(counts, str(option, "optionKey")));
    }

    private int doCount(Map<String, Object> vote) {
        int n = 0;
        for (Map<String, Object> op : maps(vote, "options")) {
            n += optionCount(vote, op);
        }
        return n;
    }

    private Map<String, Object> voteShape(Params p, Map<String, Object> v, boolean details) {
        String act = str(v, "activityId");
        List<Object> options = new ArrayList<Object>();
        for (Map<String, Object> op : maps(v, "options")) {
            options.add(obj("optionCount", String.valueOf(optionCount(v, op)), "optionKey", str(op, "optionKey"),
                    "optionValue", num(op, "optionValue", 0)));
        }
        Set<String> who = voters.get(act);
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        if (details) {
            o.put("id", num(v, "id", 0));
            o.put("type", num(v, "type", 1));
            o.put("title", str(v, "title"));
            o.put("activityDescription", str(v, "activityDescription"));
            o.put("summary", str(v, "summary"));
            o.put("image", img(p, str(v, "image"), 360, 180));
            o.put("aspectRatio", "2.0");
            o.put("contentType", num(v, "contentType", 0));
            o.put("appList", appsOf(p, strs(v, "apps")));
            o.put("adImage", "");
            o.put("adLinkType", 0);
            o.put("adLink", "");
            o.put("bgColor", "FFFFFF");
            o.put("endTime", seconds(v, "endTime"));
            o.put("shareLink", page(p, "activity", act));
            o.put("shareDescription", str(v, "title"));
        }
        o.put("activityId", act);
        o.put("doCount", String.valueOf(doCount(v)));
        o.put("isDO", who != null && who.contains(p.uid) ? 1 : 0);
        o.put("revCount", String.valueOf(activityReviewsOf(act).size()));
        o.put("shareCount", "0");
        o.put("options", options);
        return o;
    }

    /** The first file part of a multipart/form-data body, or the whole body when not multipart. */
    private static byte[] multipartFile(Params p) {
        byte[] body = p.rawBody;
        String type = p.contentType == null ? "" : p.contentType;
        int b = type.indexOf("boundary=");
        if (body == null || b < 0) {
            return body;
        }
        String boundary = type.substring(b + "boundary=".length()).trim();
        if (boundary.startsWith("\"") && boundary.endsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delim = ("--" + boundary).getBytes(UTF8);
        int first = indexOf(body, delim, 0);
        if (first < 0) {
            return null;
        }
        int headerEnd = indexOf(body, "\r\n\r\n".getBytes(UTF8), first);
        if (headerEnd < 0) {
            return null;
        }
        int start = headerEnd + 4;
        int next = indexOf(body, ("\r\n--" + boundary).getBytes(UTF8), start);
        if (next < 0) {
            return null;
        }
        return Arrays.copyOfRange(body, start, next);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
