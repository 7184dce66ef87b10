/*
 * On each global layout, initializes the cloud view and draws its tags while its initialized flag
 * is still false.
 */
package me.beldavia.ui;

import android.view.ViewTreeObserver;

final class TagCloudLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final TagCloudLinkView cloudView;

  TagCloudLayoutListener(TagCloudLinkView cloudView) {
    this.cloudView = cloudView;
  }

  @Override
  public final void onGlobalLayout() {
    if (!cloudView.initialized) {
      cloudView.initialize();
      cloudView.drawTags();
    }
  }
}
