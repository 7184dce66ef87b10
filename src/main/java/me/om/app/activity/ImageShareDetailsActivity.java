package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.ShareDetailFragment;

/**
 * One shared image's page (ShareDetailFragment), with the intent's extras (imageId, imgUrl and
 * the image's other details when known) as its arguments.
 */
public class ImageShareDetailsActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getIntent().getExtras();
        showFragment(ShareDetailFragment.class, args != null ? args : new Bundle(), ShareDetailFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
