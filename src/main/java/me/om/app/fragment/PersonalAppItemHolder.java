/*
 * Caches a row's five child views as that row's tag, so getView can rebind a recycled row without
 * looking its children up again.
 */
package me.om.app.fragment;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class PersonalAppItemHolder {

    TextView nameView;
    TextView sizeView;
    TextView versionView;
    ImageView iconView;
    CheckBox checkBox;

    PersonalAppItemHolder() {
    }
}
