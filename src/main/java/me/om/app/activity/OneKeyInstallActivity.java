/*
 * Shows OneKeyInstallFragment with the launching intent's extras as its arguments. It closes with
 * a slide-out animation and logs back presses to analytics.
 */
package me.om.app.activity;

import android.content.Intent;
import android.os.Bundle;

import me.om.ax.R;
import me.om.app.fragment.OneKeyInstallFragment;
import me.om.app.base.FragmentOptions;
import me.beldavia.utility.AnalyticsLogger;

public class OneKeyInstallActivity extends ContainerActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// With no intent nothing is shown.
		if (intent != null) {
			showFragment(OneKeyInstallFragment.class, intent.getExtras(), OneKeyInstallFragment.class.getName(), false, FragmentOptions.DEFAULT);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// No enter animation (0) is used for the screen returned to; this one leaves with
		// fly_out_from_bottom.
		overridePendingTransition(0, R.anim.fly_out_from_bottom);
	}

	@Override
	public final void suppressFragmentRestore(Bundle bundle) {
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged after the default back handling has run.
        AnalyticsLogger.trackEvent(this, "must_have_up", "close", "mobile_back", 0L);
    }
}
