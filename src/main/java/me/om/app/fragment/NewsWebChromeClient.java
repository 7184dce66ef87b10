/*
 * Mirrors the WebView's load progress in the fragment's progress bar, hiding it at 100 and
 * ignoring updates once the fragment is no longer added.
 */
package me.om.app.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class NewsWebChromeClient extends WebChromeClient
{
	final NewsWebFragment webFragment;
	
	NewsWebChromeClient(NewsWebFragment webFragment)
	{
		this.webFragment = webFragment;
	}
	
	@Override
	public final void onProgressChanged(WebView view, int newProgress)
	{
		if (!webFragment.isAdded())
			return;
		if (newProgress == 100)
		{
			webFragment.progressBar.setVisibility(View.GONE);
		}
		else
		{
			// After a finished load the bar is GONE, so a new load resets it to 0 and shows it
			// before applying the new value, e.g. 10.
			if (webFragment.progressBar.getVisibility() == View.GONE)
			{
				webFragment.progressBar.setProgress(0);
				webFragment.progressBar.setVisibility(View.VISIBLE);
			}
			webFragment.progressBar.setProgress(newProgress);
		}
	}
}
