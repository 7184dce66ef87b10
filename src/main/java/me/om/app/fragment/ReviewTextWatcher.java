/*
 * Switches the review send button's icon between a disabled and an enabled drawable as the review
 * box becomes empty or non-empty, acting only in onTextChanged; the button's enabled state is left
 * alone, and the send handler checks for empty text on its own.
 */
package me.om.app.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import me.om.ax.R;

final class ReviewTextWatcher implements TextWatcher {

    final ShareDetailFragment owner;
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            owner.sendButton.setImageDrawable(owner.getResources().getDrawable(R.drawable.share_detail_review_disable_send));
            return;
        } else {
            owner.sendButton.setImageDrawable(owner.getResources().getDrawable(R.drawable.share_detail_review_send));
            return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // not interested
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // not interested
    }

    ReviewTextWatcher(ShareDetailFragment shareDetailFragment) {
        owner = shareDetailFragment;
    }
}
