/*
 * Callback run when the user confirms the sync retry dialog.
 */
package me.beldavia.customview;

public interface SyncListener {
	
	public abstract void onSync();
	
}
