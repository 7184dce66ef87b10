/*
 * A Button that, when inflated from XML, takes its typeface from a font name in the customButton
 * styleable and looks that name up in the shared FontCache.
 */
package me.beldavia.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import me.om.ax.R;

public class CustomButton extends Button {

	/**
	 * Built from code, there are no attributes to read, so the button keeps its default typeface.
	 */
	public CustomButton(Context context) {
		super(context);
	}

	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface(context, attrs);
	}
	public CustomButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyTypeface(context, attrs);
	}

	/**
	 * Reads the font name at attribute index 0. An absent or unknown name gives Typeface.DEFAULT.
	 * The lookup is skipped in edit mode, so editor previews keep the stock typeface.
	 */
	private void applyTypeface(Context context, AttributeSet attrs) {
		if (!isInEditMode()) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.customButton);
			final String customFont = typedArray.getString(0);
			setTypeface(FontCache.getInstance(context).getTypeface(customFont));
			typedArray.recycle();
		}
	}

}
