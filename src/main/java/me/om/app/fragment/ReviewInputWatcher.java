/*
 * Switches the send button between its active and disabled icons as the review text becomes
 * non-empty or empty. Only the drawable changes; whether the button is enabled is handled
 * elsewhere.
 */
package me.om.app.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import me.om.ax.R;

/**
 * Class for processing input text watching event
 * 
 */
final class ReviewInputWatcher implements TextWatcher {

    final BaseReviewListFragment fragment;

    ReviewInputWatcher(BaseReviewListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

        // Runs on every edit. Typing the first character shows the send icon and deleting the last
        // one shows the disabled icon; handleResult's setText(null) also lands here and shows the
        // disabled icon.
        if (!TextUtils.isEmpty(s)) {
            fragment.sendButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.share_detail_review_send));
        } else {
            fragment.sendButton.setImageDrawable(
                    fragment.getResources().getDrawable(R.drawable.share_detail_review_disable_send));
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void afterTextChanged(final Editable s) {

    }

}
