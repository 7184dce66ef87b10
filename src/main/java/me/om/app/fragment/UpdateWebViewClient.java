/*
 * Handles navigation and load results for the WebView in ClientUpdatesFragment. Taps are routed
 * through the fragment's resolvePushTarget: the upgrade message installs the stored self-update
 * download, other messages go to PushDispatcher, and unmatched URLs load normally. A load error
 * swaps the loading layout for the reload layout, and onPageFinished then uses that layout to keep
 * the empty view visible.
 */
package me.om.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;

import me.om.ax.push.PushDispatcher;
import me.om.ax.push.PushMessage;
import me.beldavia.utility.BeldaViaUtils;

final class UpdateWebViewClient extends WebViewClient {
    final ClientUpdatesFragment fragment;

    UpdateWebViewClient(ClientUpdatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (fragment.isAdded()) {
            PushMessage pushMessage = fragment.resolvePushTarget(url);
            if (pushMessage != null) {
                // 自升级：安装已下载的安装包
                if (pushMessage.pushType == -9) {
                    SharedPreferences spf = fragment.getActivity().getSharedPreferences("BELDAVIA",
                            Context.MODE_PRIVATE);
                    // Reads the id saved under SELF_UPDATE_DOWNLOAD_ID, with 0 when none was
                    // stored; the file opens only if the resolved path exists.
                    int downloadId = spf.getInt("SELF_UPDATE_DOWNLOAD_ID", 0);
                    String path = BeldaViaUtils.getDownloadPath(fragment.getActivity(), downloadId);
                    if (!TextUtils.isEmpty(path)) {
                        File downloadedFile = new File(path);
                        if (downloadedFile.exists())
                            BeldaViaUtils.openFile(fragment.getActivity(), downloadedFile);
                    }
                    return true;
                }

                PushDispatcher.dispatchMessage(fragment.getActivity(), pushMessage, false, false);
                return true;
            }
        }
        // Also reached when the fragment is detached, or when resolvePushTarget returned null
        // after starting an APK view intent.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        if (fragment.reloadLayout.getVisibility() != View.VISIBLE) {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.webView.requestLayout();
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.reloadLayout.setVisibility(View.VISIBLE);
    }
}
