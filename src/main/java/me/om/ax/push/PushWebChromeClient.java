package me.om.ax.push;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's loading progress in the window's progress bar of PushWebViewActivity, and
 * hides it when the page has loaded.
 */
final class PushWebChromeClient extends WebChromeClient
{
    final PushWebViewActivity activity;

    PushWebChromeClient(PushWebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress)
    {
        // The window's progress runs from 0 to 10000.
        activity.setProgress(newProgress * 100);
        activity.setProgressBarVisibility(newProgress < 100);
    }
}
