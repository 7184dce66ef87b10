/*
 * Response callback for EventSender pings. onResponse ignores the body, and the object only holds
 * the sender it was built with.
 */
package com.beldavia.android.trackping.util;

import com.beldavia.android.trackping.a.ResponseCallback;

final class NoOpCallback implements ResponseCallback {
    final EventSender sender;

    NoOpCallback(EventSender sender) {
        this.sender = sender;
    }

    @Override
    public final void onResponse(String str) {
    }
}
