package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.BaseShareImageNewActivity;
import me.om.app.base.FragmentOptions;
import me.om.app.fragment.ShareUserInfoFragment;

/**
 * A user's profile (ShareUserInfoFragment), titled with the userName extra, with the intent's
 * extras (userID, userName, userType) as its arguments.
 */
public class ImageShareNewUserActivity extends BaseShareImageNewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(ShareUserInfoFragment.class, getIntent().getExtras(), ShareUserInfoFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }

    /** After sign-in the hub was opened; the profile closes. */
    @Override
    protected void onShareAuthorized() {
        finish();
    }
}
