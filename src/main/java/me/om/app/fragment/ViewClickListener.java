/*
 * Declares a single click callback that receives the clicked View.
 */
package me.om.app.fragment;

import android.view.View;

public interface ViewClickListener {
	public void onClick(View v);
}
