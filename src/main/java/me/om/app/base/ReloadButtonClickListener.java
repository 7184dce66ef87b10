package me.om.app.base;

import android.view.View;

/**
 * Reload button of the full-list reload layout: shows the loading layout again in its place and
 * asks the fragment to reload.
 */
final class ReloadButtonClickListener implements View.OnClickListener {

  ReloadButtonClickListener(BaseListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    if (fragment.reloadLayout != null) {
      fragment.reloadLayout.setVisibility(View.GONE);
    }
    if (fragment.loadingLayout != null) {
      fragment.loadingLayout.setVisibility(View.VISIBLE);
    }
    fragment.onReload();
  }

  final BaseListFragment fragment;
}
