/*
 * Background task that fetches the splash configuration and, when it carries a non-empty image
 * string, builds a d_2 options object through the e_2 builder chain. It then passes the image
 * string and those options to the shared f_2 instance.
 */
package me.beldavia.message.notification;

import android.content.Context;
import android.text.TextUtils;

import com.d.a.b.d_2;
import com.d.a.b.e_2;
import com.d.a.b.f_2;

import me.beldavia.api.request.SplashConfigRequest;
import me.beldavia.message.MessageTask;
import me.beldavia.protobuf.SplashConfigProto;

public final class SplashPreloader extends MessageTask {

    private Context context;

    SplashPreloader(Context ctx) {
        this.context = ctx;
    }

    @Override
    public final void execute() {

        SplashConfigProto.SplashConfig splashConf =
                (SplashConfigProto.SplashConfig) SplashConfigRequest.forSplash(context).fetch(new String[0]);
        // A null config ends the task with nothing else done.
        if (splashConf != null) {

            d_2 options = new e_2()
                    .a(false)
                        .b(true)
                        .b()
                        .a()
                    .d();
            String imageData = splashConf.getImage();
            // This checks the same value already held in imageData, so an empty or null image
            // string skips loading.
            if (!TextUtils.isEmpty(splashConf.getImage())) {
                f_2 mLoader = f_2.a();
                mLoader.g();
                mLoader.a(imageData, options);
            }
        }
    }
}
