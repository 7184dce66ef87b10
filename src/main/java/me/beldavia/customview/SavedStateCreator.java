/*
 * Parcelable creator that rebuilds SavedState objects from a Parcel and allocates SavedState
 * arrays of the requested size.
 */
package me.beldavia.customview;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
	
	SavedStateCreator() {}
	
	@Override
	public final Object createFromParcel(Parcel in) {
		return new SavedState(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new SavedState[size];
	}
	
}
