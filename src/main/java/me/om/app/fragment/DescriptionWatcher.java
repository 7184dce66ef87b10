/*
 * Keeps the remaining-character counter under the description field in step with its text,
 * counting down from 120 and turning the counter red once nothing is left; ImageUploadFragment
 * attaches it to the description input.
 */
package me.om.app.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import me.beldavia.utility.ImageUtils;

 final class DescriptionWatcher implements TextWatcher
{
	 final ImageUploadFragment owner;

	DescriptionWatcher(ImageUploadFragment imageUploadFragment)
	{
		super();
		
		 owner = imageUploadFragment;
	}

	@Override
	public final void onTextChanged(CharSequence cs, int i, int j, int k)
	{
		int textLength=120;

		if (!TextUtils.isEmpty(cs)){
			// Example: 125 typed characters give 120 - 125 = -5, shown in red. Exactly 120
			// characters give 0, which is also red, but sendImage refuses to send only below zero.
			textLength= 120-cs.length();
		}
		if (textLength>0) owner.countText.setTextColor(ImageUtils.parseColorSafe("#cccccc"));
		else owner.countText.setTextColor(ImageUtils.parseColorSafe("#ff4330"));
		owner.countText.setText(Integer.toString(textLength));

	}

	@Override
	public final void beforeTextChanged(CharSequence cs, int i, int j, int k) {
	}
	
	
	@Override
	public final void afterTextChanged(Editable cs) {
	}

}
