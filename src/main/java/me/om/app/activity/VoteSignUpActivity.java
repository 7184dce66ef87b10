/*
 * Shows the sign-up form with a nickname field, hands the sign-up button's clicks to
 * SignUpClickListener, and logs a "user_signUp" view with AnalyticsLogger on creation.
 */
package me.om.app.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import me.om.ax.R;
import me.om.app.base.BaseVoteActivity;
import me.beldavia.utility.AnalyticsLogger;

public class VoteSignUpActivity extends BaseVoteActivity {

	String nickname = null;
	EditText nicknameInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vote_sign_up);
		nicknameInput = (EditText) findViewById(R.id.sign_up_nickname);
		Button mSignUpButton = (Button) findViewById(R.id.id_sign_up_button);
		mSignUpButton.setOnClickListener(new SignUpClickListener(this));
		AnalyticsLogger.trackView(this, "user_signUp");
	}
}
