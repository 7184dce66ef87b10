/*
 * Holds one screenshot page's fragment class name and arguments for ScreenShotPagerAdapter to
 * instantiate.
 */
package me.om.app.activity;

import android.os.Bundle;

final class PagerItem {

	final ScreenShotPagerAdapter adapter;
	Bundle args;
	String className;

	public PagerItem(ScreenShotPagerAdapter owner, String name, Bundle bArgs) {
		super();
		this.adapter = owner;
		
		args = bArgs;
		className = name;

	}
	
}
