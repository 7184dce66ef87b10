package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.CommentListFragment;

/**
 * A photo contest's reviews (CommentListFragment), with the intent's extras (ActivityId,
 * ActivityTitle, imgUrl) as its arguments.
 */
public class ImageAcitivityReviewActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(CommentListFragment.class, getIntent().getExtras(), CommentListFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
