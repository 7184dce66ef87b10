/*
 * Fragment base with helpers that reach into the hosting activity. getActionBar and getImageLoader
 * cast the host to BaseActivity and throw ClassCastException for any other host. setSlidingEnabled
 * does nothing unless the host is a BaseSlidingFragmentActivity.
 */
package me.om.app.base;

import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.d.a.b.f_2;

public class BaseFragment extends Fragment {
    public final ActionBar getActionBar(String title) {
        BaseActivity ctx = (BaseActivity)getActivity();
        ctx.getSearchController();
        return AppActions.setupActionBar(ctx, 0, title);
    }

    public final void setSlidingEnabled(boolean enabled)
    {
        if (getActivity() instanceof BaseSlidingFragmentActivity)
            ((BaseSlidingFragmentActivity)getActivity()).setDrawerEnabled(enabled);
    }
    
    public f_2 getImageLoader() {
        return ((BaseActivity)getActivity()).getImageLoader();
    }
}
