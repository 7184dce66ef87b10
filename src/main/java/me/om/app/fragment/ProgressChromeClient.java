/*
 * Feeds WebView load progress into the host activity's window progress bar and title, and does
 * nothing once the fragment is detached.
 */
package me.om.app.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {
    final ClientUpdatesFragment fragment;

    ProgressChromeClient(ClientUpdatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (fragment.isAdded()) {
            fragment.getActivity().setTitle("");
            // WebView reports 0 to 100 while the window bar runs 0 to 10000, so 50 becomes 5000;
            // the title stays blank until progress reaches 100.
            fragment.getActivity().setProgress(progress * 100);
            if (progress == 100) {
                String title = view.getTitle();
                fragment.getActivity().setTitle(title == null ? "" : title);
            }
        }
    }
}
