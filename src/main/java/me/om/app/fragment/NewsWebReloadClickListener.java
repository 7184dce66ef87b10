package me.om.app.fragment;

import android.view.View;

final class NewsWebReloadClickListener implements View.OnClickListener
{
	final NewsWebFragment webFragment;
	
	NewsWebReloadClickListener(NewsWebFragment webFragment)
	{
		this.webFragment = webFragment;
	}
	
	@Override
	public final void onClick(View v)
	{
		webFragment.getWebView().reload();
		webFragment.emptyView.setVisibility(View.GONE);
		webFragment.reloadLayout.setVisibility(View.GONE);
    }
}
