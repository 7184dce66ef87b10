/*
 * Receives a new title as any Object; TitleUpdater turns it into text.
 */
package me.om.app.fragment;

public interface TitleListener {
	void setTitle(Object value);
}
