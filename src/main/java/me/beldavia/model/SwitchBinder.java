/*
 * Callback handed a SwitchCompat and a TextView through its bind method.
 */
package me.beldavia.model;

import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

public interface SwitchBinder {

	void bind(SwitchCompat switchView, TextView textView);

}
