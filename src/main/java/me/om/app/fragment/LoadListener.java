/*
 * Declares two callbacks, onLoaded taking a list of strings and onFinished taking none.
 */
package me.om.app.fragment;

import java.util.List;

public interface LoadListener {
	void onFinished();

	void onLoaded(List<String> list);
}
