/*
 * A TextView that, when inflated from XML, sets its typeface from the font name given in the
 * customTextView styleable, resolved through the shared FontCache.
 */
package me.beldavia.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import me.om.ax.R;

public class CustomTextView extends TextView {

    /**
     * This constructor gets no AttributeSet, so no font is applied and the text keeps the default
     * typeface.
     */
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(context, attrs);
    }

    /**
     * Only attribute index 0, the font name, is read. The TypedArray is recycled right after. A
     * missing or unlisted name falls back to Typeface.DEFAULT, and nothing happens in edit mode.
     */
    private void applyTypeface(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.customTextView);
            final String customFont = typedArray.getString(0);
            setTypeface(FontCache.getInstance(context).getTypeface(customFont));
            typedArray.recycle();
        }
    }

}
