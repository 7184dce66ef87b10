// Stand-in for the Google Mobile Ads SDK's request (com.google.android.gms.ads.AdRequest).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Tells listener, on the main thread, that no ad is available. */
    static void reportNoFill(final AdListener listener) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }
}
