/*
 * Sends every page navigation in a web view through the owning activity's market-link check, and
 * falls back to default WebViewClient handling when that check returns false.
 */
package me.om.ax.push;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PushWebViewClient extends WebViewClient
{
    final PushWebViewActivity activity;

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        return activity.handleMarketLink(url) || super.shouldOverrideUrlLoading(view, url);
    }

    PushWebViewClient(PushWebViewActivity activity)
    {
        super();
        this.activity = activity;
    }

}
