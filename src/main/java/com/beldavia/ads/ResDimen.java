package com.beldavia.ads;

import me.om.ax.R;

/**
 * The house-ad card dimensions, from the app's R.
 */
public final class ResDimen {
	public static final int cardPadding = R.dimen.ad_card_padding;
	public static final int cardHeight = R.dimen.ad_card_height;
}
