/*
 * Callback that receives the index of a selected entry.
 */
package me.beldavia.ui;

public interface IndexActionListener {
	public void onIndexSelected(int index);
}
