package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.AccountFragment;

/**
 * Container that shows the account screen (AccountFragment), opened from the side menu.
 */
public class MyAccountActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(AccountFragment.class, getIntent().getExtras(), AccountFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
