package me.om.app.fragment;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method of the details page's description: links open as usual, and a tap elsewhere on the
 * text expands or collapses it.
 */
final class DescriptionLinkMovementMethod extends LinkMovementMethod {
    final AppDetailsFragment fragment;

    DescriptionLinkMovementMethod(AppDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (event.getAction() == MotionEvent.ACTION_UP && layout != null) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            if (buffer.getSpans(offset, offset, ClickableSpan.class).length == 0) {
                fragment.toggleDescription();
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
