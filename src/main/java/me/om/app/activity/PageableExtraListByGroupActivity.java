package me.om.app.activity;

import android.os.Bundle;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.AppGridFragment;

/**
 * Container that shows a grouped app collection (AppGridFragment), with the intent's extras (EXTRA_DATA) as its arguments.
 */
public class PageableExtraListByGroupActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(AppGridFragment.class, getIntent().getExtras(), AppGridFragment.class.getName(), false, FragmentOptions.DEFAULT);
    }
}
