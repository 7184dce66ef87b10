/*
 * Footer reload button handler: it puts the footer back into its spinner state, removes any click
 * listener from the footer view, and asks the fragment to reload through onReload.
 */
package me.om.app.base;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

  ReloadClickListener(BaseListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    fragment.reloadGroup.setVisibility(View.GONE);
    fragment.footerProgress.setVisibility(View.VISIBLE);
    fragment.footerView.setOnClickListener(null);
    fragment.onReload();
  }

  final BaseListFragment fragment;
}
