/*
 * Passes every DrawerLayout event on, unchanged, to the activity's drawerToggle. The field is read
 * at each event, so drawerToggle must be set before the drawer starts reporting.
 */
package me.om.app.base;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

final class DrawerListenerProxy implements DrawerLayout.DrawerListener {

  DrawerListenerProxy(BaseSlidingFragmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDrawerOpened(View drawerView) {
    activity.drawerToggle.onDrawerOpened(drawerView);
  }

  @Override
  public final void onDrawerClosed(View drawerView) {
    activity.drawerToggle.onDrawerClosed(drawerView);
  }

  @Override
  public final void onDrawerSlide(View drawerView, float slideOffset) {
    activity.drawerToggle.onDrawerSlide(drawerView, slideOffset);
  }

  @Override
  public final void onDrawerStateChanged(int newState) {
    activity.drawerToggle.onDrawerStateChanged(newState);
  }

  final BaseSlidingFragmentActivity activity;

}
