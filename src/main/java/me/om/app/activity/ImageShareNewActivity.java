package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.BaseShareImageNewActivity;
import me.om.app.base.FragmentOptions;
import me.om.app.fragment.ShareImageFragment;

/**
 * The image-sharing hub (ShareImageFragment), with the intent's extras (ActivityTitle,
 * DEFAULT_PAGE) as its arguments.
 */
public class ImageShareNewActivity extends BaseShareImageNewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(ShareImageFragment.class, getIntent().getExtras(), ShareImageFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }

    /** After sign-in a fresh hub was opened; this one closes. */
    @Override
    protected void onShareAuthorized() {
        finish();
    }
}
