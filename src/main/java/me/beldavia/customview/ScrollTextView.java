package me.beldavia.customview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import me.beldavia.layout.RobotoTextView;

/**
 * A text view that always imitates as if it is focused (so that if it is
 * single-line, it will scroll the text if it's too long).
 */
public class ScrollTextView extends RobotoTextView {
  public ScrollTextView(Context context) {
    super(context);
  }

  public ScrollTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ScrollTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFocusChanged(boolean focused, int direction, Rect rect) {
    // Do nothing if we're trying to be unfocused.
    if (focused) {
      super.onFocusChanged(focused, direction, rect);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    // If it is not trying to unfocus, just behave normally.
    if (hasWindowFocus) {
      super.onWindowFocusChanged(hasWindowFocus);
    }
  }

  @Override
  public boolean isFocused() {
    // Always reporting focus keeps a single-line marquee scrolling. The overrides above ignore
    // losing focus for the same reason.
    return true;
  }
}
