/*
 * Callback for a retry action; TabClickListener calls it when the already-selected tab is tapped
 * again.
 */
package me.beldavia.customview;

public interface RetryListener {
	
	public abstract void onRetry();
	
}
