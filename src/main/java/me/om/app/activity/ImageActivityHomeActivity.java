package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.BaseActivityImageActivity;
import me.om.app.base.FragmentOptions;
import me.om.app.fragment.ImageActivityFragment;

/**
 * A photo contest's home (ImageActivityFragment), with the intent's extras (ActivityId,
 * ActivityTitle) as its arguments; the camera item uploads a picture to this contest.
 */
public class ImageActivityHomeActivity extends BaseActivityImageActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(ImageActivityFragment.class, getIntent().getExtras(), ImageActivityFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }

    @Override
    protected void onShareSelectorShown() {
    }

    @Override
    protected String getShareType() {
        return "functions_home";
    }
}
