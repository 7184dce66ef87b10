/*
 * Handles the vote sign-up button. A nickname that is empty or equal to the field's hint is
 * rejected with a toast. Otherwise it returns RESULT_OK, saves the nickname in preferences and in
 * BeldaViaUtils.cachedString, and registers it on a new thread.
 */
package me.om.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import me.om.ax.R;
import me.beldavia.utility.AnalyticsLogger;

final class SignUpClickListener
    implements View.OnClickListener
{

    final VoteSignUpActivity activity;

    SignUpClickListener(VoteSignUpActivity voteSignUpActivity)
    {
        activity = voteSignUpActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.nickname = activity.nicknameInput.getText().toString();
        // Comparing with the hint rejects text that only repeats the placeholder.
        if (TextUtils.isEmpty(activity.nickname) || activity.nickname.equals(activity.nicknameInput.getHint()))
        {
            Toast.makeText(activity, activity.getString(R.string.vote_check_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        // commit writes the preference synchronously, so the nickname is stored before the
        // activity closes.
        activity.getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE).edit().putString("USER_NICK_NAME", activity.nickname).commit();
        me.beldavia.utility.BeldaViaUtils.cachedString = activity.nickname;
        activity.finish();
        (new Thread(new SignUpSaveRunnable(this))).start();
        AnalyticsLogger.trackEvent(activity, "user_signUp", "signUp", "-", 1L);
        activity.finish();
    }
}
