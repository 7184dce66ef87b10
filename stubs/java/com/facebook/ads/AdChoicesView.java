// Stand-in for the Facebook Audience Network SDK's "AdChoices" badge (com.facebook.ads.AdChoicesView):
// an empty view.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdChoicesView extends LinearLayout {
    public AdChoicesView(Context context, NativeAd ad) {
        super(context);
    }
}
