/*
 * Part of the stand-in for the store's server (see StoreServer): one request's parameters, the
 * query string and a JSON-object (or form) body merged, plus the caller's uid from the "token"
 * header and the base URL the answer hands out.
 */
package me.om.server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Params {

    final Map<String, Object> values = new LinkedHashMap<String, Object>();
    final String base;
    final String uid;
    byte[] rawBody;
    String contentType;

    Params(String base, String uid) {
        this.base = base;
        this.uid = uid;
    }

    void addQuery(String query) {
        if (query == null || query.length() == 0) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(decode(k), decode(v));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    boolean has(String key) {
        Object v = values.get(key);
        return v != null && !"".equals(v.toString());
    }

    String s(String key) {
        Object v = values.get(key);
        return v == null ? "" : v.toString();
    }

    String s(String key, String def) {
        return has(key) ? s(key) : def;
    }

    int i(String key, int def) {
        Object v = values.get(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return Integer.parseInt(s(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    long l(String key, long def) {
        Object v = values.get(key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return Long.parseLong(s(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The page number, 1 when missing or below 1. */
    int page() {
        return Math.max(1, i("page", 1));
    }

    /**
     * A list parameter: a JSON array in the body, JSON array text (a form or query value), or a
     * comma-separated string.
     */
    @SuppressWarnings("unchecked")
    List<Object> list(String key) {
        Object v = values.get(key);
        if (v instanceof List) {
            return (List<Object>) v;
        }
        List<Object> out = new ArrayList<Object>();
        if (v == null) {
            return out;
        }
        String s = v.toString().trim();
        if (s.startsWith("[")) {
            try {
                Object parsed = Json.parse(s);
                if (parsed instanceof List) {
                    return (List<Object>) parsed;
                }
            } catch (IllegalArgumentException e) {
                // not JSON: falls through to the comma split
            }
        }
        for (String part : s.split(",")) {
            if (part.trim().length() > 0) {
                out.add(part.trim());
            }
        }
        return out;
    }
}
