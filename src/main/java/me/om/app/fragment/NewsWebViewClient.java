/*
 * Hooks the news page's WebView. Links that openAppLink accepts are handled by the app; other
 * links are logged as a pageclick and left to the default handling. Page finish and load errors
 * toggle the fragment's empty and reload views.
 */
package me.om.app.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.beldavia.utility.AnalyticsLogger;

final class NewsWebViewClient extends WebViewClient {
	final NewsWebFragment fragment;

	NewsWebViewClient(NewsWebFragment fragment) {
		this.fragment = fragment;
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// When openAppLink accepts the URL, returning true stops the WebView from loading it and
		// no click is logged.
		if (NewsWebFragment.openAppLink(this.fragment, url)) {
			return true;
		}
		// The category follows contentType: 1 logs newsIcon, 2 logs newsBanner and any other value
		// logs newsText.
		switch (this.fragment.contentType) {
			case 1:
				AnalyticsLogger.trackEvent(this.fragment.getActivity(), "newsIcon", "pageclick", "NewsID:" + this.fragment.newsId, 1L);
				break;
			case 2:
				AnalyticsLogger.trackEvent(this.fragment.getActivity(), "newsBanner", "pageclick", "NewsID:" + this.fragment.newsId, 1L);
				break;
			default:
				AnalyticsLogger.trackEvent(this.fragment.getActivity(), "newsText", "pageclick", "NewsID:" + this.fragment.newsId, 1L);
		}
		return super.shouldOverrideUrlLoading(view, url);
	}

	public final void onPageFinished(WebView view, String url) {
		// A visible reloadLayout means a load error was reported, so the WebView is re-laid out
		// only otherwise, while emptyView is hidden either way.
		if (this.fragment.reloadLayout.getVisibility() != View.VISIBLE) {
			this.fragment.webView.requestLayout();
		}
		this.fragment.emptyView.setVisibility(View.GONE);
	}

	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		this.fragment.emptyView.setVisibility(View.VISIBLE);
		this.fragment.reloadLayout.setVisibility(View.VISIBLE);
	}
}
