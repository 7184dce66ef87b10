// Stand-in for the photo view library's view (uk.co.senab.photoview.PhotoView): an ImageView
// whose picture switches between fitting inside the view and filling it, on a double tap or a
// pinch, telling its zoom-type listener; taps go to the double-tap listener when one is set.
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;
    private GestureDetector.OnDoubleTapListener doubleTapListener;
    private l zoomTypeListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapListener != null) {
                    return doubleTapListener.onDoubleTap(e);
                }
                a(PhotoView.this);
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return doubleTapListener != null && doubleTapListener.onDoubleTapEvent(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return doubleTapListener != null && doubleTapListener.onSingleTapConfirmed(e);
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                boolean inside = getScaleType() == ScaleType.CENTER_INSIDE;
                // spreading the fingers fills the view, pinching them fits the picture inside
                if (detector.getScaleFactor() > 1f ? inside : !inside) {
                    a(PhotoView.this);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestures.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }

    /** Taps and double taps go to listener instead of the built-in switch. */
    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        this.doubleTapListener = listener;
    }

    public void setOnZoomTypeListener(l listener) {
        this.zoomTypeListener = listener;
    }

    /** Shows bitmap in view, keeping view's current scale type. */
    public void setSpecialType(PhotoView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    /**
     * Switches view between fitting inside (CENTER_INSIDE) and filling (CENTER_CROP); returns true
     * when it now fits inside.
     */
    public boolean a(PhotoView view) {
        boolean inside = view.getScaleType() != ScaleType.CENTER_INSIDE;
        view.setScaleType(inside ? ScaleType.CENTER_INSIDE : ScaleType.CENTER_CROP);
        if (view.zoomTypeListener != null) {
            view.zoomTypeListener.a(inside);
        }
        return inside;
    }
}
