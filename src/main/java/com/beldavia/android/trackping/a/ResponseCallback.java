package com.beldavia.android.trackping.a;

/**
 * Receives the body of a tracking request's answer.
 */
public interface ResponseCallback {
    void onResponse(String response);
}
