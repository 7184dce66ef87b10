/*
 * Carries the tab strip's selected position through state saving by appending one int after the
 * base view state. The Parcel constructor reads it in the same order that writeToParcel writes it.
 */
package me.beldavia.customview;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class SavedState extends View.BaseSavedState {
    int position;

    public SavedState(Parcelable superState) {
        super(superState);
    }

    SavedState(Parcel in) {
        super(in);
        position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(position);
    }

    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

}
