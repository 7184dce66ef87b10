package me.om.app.fragment;

import android.view.View;

final class ReloadClickListener3 implements View.OnClickListener
{
	final NewsWebFragment webFragment;
	
	ReloadClickListener3(NewsWebFragment webFragment)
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
