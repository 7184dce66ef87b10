/*
 * Wraps one AppUpdateInfo in a final field visible only within this package.
 */
package me.beldavia.model;

public final class ParentHolder {
	final AppUpdateInfo parent;

	public ParentHolder(AppUpdateInfo parent) {
		this.parent = parent;
	}
	
}
