/*
 * Fetches the splash configuration with SplashConfigRequest on a background thread. It posts the
 * result as message what 0 with the config in obj to the activity's messageHandler, or sends
 * nothing when that handler is null.
 */
package me.om.app.activity;

import android.os.Message;

import me.beldavia.api.request.SplashConfigRequest;
import me.beldavia.protobuf.SplashConfigProto;

final class SplashConfigThread extends Thread {
    final LaunchActivity activity;

    SplashConfigThread(final LaunchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        super.run();
        final SplashConfigProto.SplashConfig splashConfig = (SplashConfigProto.SplashConfig) SplashConfigRequest.forSplash(this.activity).fetch();
        if (this.activity.messageHandler != null) {
            final Message obtainMessage = this.activity.messageHandler.obtainMessage();
            obtainMessage.what = 0;
            obtainMessage.obj = splashConfig;
            this.activity.messageHandler.sendMessage(obtainMessage);
        }
    }
}
