/*
 * Empty final class with only a no-argument constructor and no state.
 */
package com.beldavia.ads;

public final class AdsPlaceholder {

	public AdsPlaceholder() {
		
	}
	
}
