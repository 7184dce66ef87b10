/*
 * Bare holder pairing a row view with its title text view.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.TextView;

final class SimpleViewHolder {

	public View view;
	public TextView title;

}
