/*
 * Click handler for one tag that makes its index the cloud view's selection, but only when a tag
 * cloud callback is registered.
 */
package me.beldavia.ui;

import android.view.View;

final class TagSelectListener implements View.OnClickListener {
  final TagCloudLinkView cloudView;
  final TagEntry tag;
  final int index;

  TagSelectListener(TagCloudLinkView cloudView, TagEntry tag, int index) {
    this.cloudView = cloudView;
    this.tag = tag;
    this.index = index;
  }

  @Override
  public final void onClick(View v) {
    if (cloudView.tagCloudCallback != null) {
      cloudView.setSelectedIndex(this.index);
      TagCloudCallback callback = cloudView.tagCloudCallback;
    }
  }
}
