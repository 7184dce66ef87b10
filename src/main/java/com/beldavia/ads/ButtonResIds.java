/*
 * Exposes two button view ids from the generated R class as constants.
 */
package com.beldavia.ads;

import me.om.ax.R;

public final class ButtonResIds {
	public static final int firstButtonId = R.id.first_button;
	public static final int secondButtonId = R.id.second_button;
}
