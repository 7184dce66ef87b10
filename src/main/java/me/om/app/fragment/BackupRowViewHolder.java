/*
 * Caches the child views of one backup row so a recycled row can be rebound without repeating
 * findViewById.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class BackupRowViewHolder {

    ImageView icon;
    TextView nameText;
    TextView versionText;
    TextView sizeText;
    TextView statusText;
    CheckBox checkBox;
    View deleteButton;
}
