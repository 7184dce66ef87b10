package me.beldavia.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the wallpaper details screen, one wallpaper per page.
 */
public class WallPaperViewPager extends ViewPager {

  public WallPaperViewPager(Context context) {
    super(context);
  }

  public WallPaperViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
