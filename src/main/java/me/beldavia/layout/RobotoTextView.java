/*
 * A TextView that, when inflated from XML, applies the typeface named in the robotoTextView
 * styleable via the shared FontCache. FadeOutTextView extends it and so gets the same font
 * handling.
 */
package me.beldavia.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import me.om.ax.R;

public class RobotoTextView extends TextView {

    /**
     * No AttributeSet is given here, so the text keeps its default typeface.
     */
    public RobotoTextView(Context context) {
        super(context);
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context, attrs);
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(context, attrs);
    }

    /**
     * Reads the font name at index 0 and sets the cached Typeface, falling back to
     * Typeface.DEFAULT for a null or unknown name. The TypedArray is recycled once read, and
     * nothing runs in edit mode.
     */
    private void applyTypeface(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.robotoTextView);
            final String customFont = typedArray.getString(0);
            setTypeface(FontCache.getInstance(context).getTypeface(customFont));
            typedArray.recycle();
        }
    }

    public void setTypeface(Context context, int fontID) {

    }
}
