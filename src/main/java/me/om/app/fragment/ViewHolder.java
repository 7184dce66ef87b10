/*
 * Holds the four text views of a recharge history row so recycled rows skip the lookups.
 */
package me.om.app.fragment;

import android.widget.TextView;

final class ViewHolder {

    TextView title;
    TextView summary;
    TextView date;
    TextView time;
    
}
