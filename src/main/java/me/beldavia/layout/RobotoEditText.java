/*
 * An EditText that, when inflated from XML, reads a font name from the robotoView styleable, the
 * same one RobotoButton uses, and applies the matching cached typeface.
 */
package me.beldavia.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import me.om.ax.R;

public class RobotoEditText extends EditText {

    /**
     * With no attributes, no font lookup happens and the field keeps its default typeface.
     */
    public RobotoEditText(Context context) {
        super(context);
    }

    public RobotoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context, attrs);
    }

    public RobotoEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(context, attrs);
    }

    /**
     * The font name sits at attribute index 0. A missing or unlisted name resolves to
     * Typeface.DEFAULT. In edit mode the lookup is skipped, and the TypedArray is always recycled
     * after reading.
     */
    private void applyTypeface(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.robotoView);
            final String customFont = typedArray.getString(0);
            setTypeface(FontCache.getInstance(context).getTypeface(customFont));
            typedArray.recycle();
        }
    }

}
