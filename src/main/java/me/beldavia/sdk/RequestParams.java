/*
 * Names a HashMap from String keys to Object values, used as request arguments and queued args
 * across the SDK.
 */
package me.beldavia.sdk;

import java.util.HashMap;

public final class RequestParams extends HashMap<String, Object> {
}
