/*
 * Clickable text span that hands its stored link string to the owner's emailCantFindApp when
 * tapped.
 */
package me.om.app.base;

import android.text.style.ClickableSpan;
import android.view.View;

final class LinkClickSpan extends ClickableSpan {
  final AppActions owner;
  final String url;

  LinkClickSpan(AppActions actions, String link) {
    owner = actions;
    url = link;
  }

  @Override
  public final void onClick(View view) {
    owner.emailCantFindApp(url);
  }
}
