// Stand-in for a third-party SDK started by the application (com.thirdparty.core.ThirdPartySdk):
// does nothing.
package com.thirdparty.core;

import android.app.Application;

public final class ThirdPartySdk {
    private ThirdPartySdk() {
    }

    public static void init(Application application) {
    }
}
