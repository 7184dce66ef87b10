/*
 * Click handler for one tag that reports its index, fixed at construction, to the cloud view's
 * index action listener.
 */
package me.beldavia.ui;

import android.view.View;

final class TagClickListener implements View.OnClickListener {
  final TagCloudLinkView cloudView;
  final TagEntry tag;
  final int index;

  TagClickListener(TagCloudLinkView cloudView, TagEntry tag, int index) {
    this.cloudView = cloudView;
    this.tag = tag;
    this.index = index;
  }

  @Override
  public final void onClick(View v) {
    cloudView.indexActionListener.onIndexSelected(this.index);
  }
}
