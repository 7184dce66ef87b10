/*
 * Stand-in for the MCoins pay centre (sign-in, balance, recharge and usage records, purchase,
 * order check) and the Google Play order paths: those services are not rebuilt. It signs nobody
 * in: its sign-in, recharge and purchase pages refuse, every token is unknown and every order
 * unpaid, unless a test's own call (StoreServer.signInUser, addRecharge, addUsage, markOrderPaid)
 * says otherwise. Part of the stand-in server, under the pay centre's own paths.
 */
package me.om.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PayCentre {

    private static final String REFUSED_PAGE = "<html><body><p>Sign-in and payments are not available.</p></body></html>";

    /** token -> the user a test signed in (name, id, MCoins, records). */
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<String, Map<String, Object>>();
    private final Set<String> paidOrders = new HashSet<String>();

    static boolean handles(String path) {
        return path.startsWith("topupapi/") || "api/order_check".equals(path) || path.startsWith("google/");
    }

    /** A JSON answer (Map) or, for the pages the WebView opens, an HTML String. */
    Object handle(String path, Params p) {
        if ("topupapi/user_login".equals(path) || "topupapi/recharge".equals(path)
                || "topupapi/purchase".equals(path)) {
            return REFUSED_PAGE;
        }
        if ("api/order_check".equals(path)) {
            // 200 only for an order a test marked paid; anything else is unpaid
            return Store.obj("status", paidOrders.contains(p.s("item_id")) ? 200 : 402);
        }
        if (path.startsWith("google/")) {
            return Store.obj("status", 402, "state", "fail");
        }
        Map<String, Object> user = users.get(p.s("oauth_token"));
        if (user == null) {
            return Store.obj("status", 20000);
        }
        if ("topupapi/userinfo".equals(path)) {
            return Store.obj("status", 200, "u_name", user.get("name"), "u_icon", "", "u_id", user.get("id"));
        }
        if ("topupapi/accountinfo".equals(path)) {
            return Store.obj("status", 200, "u_mcoins", user.get("mcoins"));
        }
        if ("topupapi/auth_check".equals(path)) {
            return Store.obj("status", 200);
        }
        if ("topupapi/recharge_record".equals(path)) {
            return Store.obj("status", 200, "total_page", 1, "recharge_record", user.get("recharges"));
        }
        if ("topupapi/consumer_record".equals(path)) {
            return Store.obj("status", 200, "total_page", 1, "consumer_record", user.get("usages"));
        }
        return null;
    }

    void signIn(String token, String id, String name, int mcoins) {
        Map<String, Object> user = new LinkedHashMap<String, Object>();
        user.put("id", id);
        user.put("name", name);
        user.put("mcoins", mcoins);
        user.put("recharges", new ArrayList<Object>());
        user.put("usages", new ArrayList<Object>());
        users.put(token, user);
    }

    @SuppressWarnings("unchecked")
    void addRecharge(String token, String orderId, String title, int amount, int mcoins, long payTime) {
        ((List<Object>) users.get(token).get("recharges")).add(Store.obj("order_id", orderId, "pay_type", 1,
                "currency", "USD", "amount", amount, "mcoins", mcoins, "extra_mcoins", 0, "more_mcoins", 0,
                "pay_time", payTime, "title", title));
    }

    @SuppressWarnings("unchecked")
    void addUsage(String token, String orderId, String itemId, String itemName, int price, long payTime) {
        ((List<Object>) users.get(token).get("usages")).add(Store.obj("order_id", orderId, "item_id", itemId,
                "item_name", itemName, "item_price", price, "pay_time", payTime));
    }

    void markOrderPaid(String itemId) {
        paidOrders.add(itemId);
    }
}
