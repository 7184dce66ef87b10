/*
 * Holds one parsed place list: its key, its sorted place numbers and its owning Ration.
 */
package com.beldavia.ads.aggregationads.config;

public final class PlaceGroup {

	public String key;
	public int[] places;
	final Ration ration;
	
	public PlaceGroup(Ration ration) {
		super();
		this.ration = ration;
	}
	
}
