/*
 * Shrinks a view's height in a straight line from its starting height toward zero, then hides it.
 */
package me.om.app.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseAnimation extends Animation
{
  CollapseAnimation(View view, int origianlHeight)
  {
    this.view = view;
    this.startHeight = origianlHeight;
  }

  private final View view;
  private final int startHeight;

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t)
  {
    if (interpolatedTime == 1)
    {
      view.setVisibility(View.GONE);
    }
    else
    {
      // With startHeight 300, interpolatedTime 0.5 gives 300 - 150 = 150. At exactly 1 the view is
      // set to GONE instead of being given height 0.
      int newHeight = startHeight - (int) ((startHeight) * interpolatedTime);
      view.getLayoutParams().height = newHeight;
      view.requestLayout();
    }
  }

  @Override
  public boolean willChangeBounds()
  {
    return true;
  }
}
