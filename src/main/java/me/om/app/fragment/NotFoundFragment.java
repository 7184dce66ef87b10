/*
 * Shows the not-found screen with two ad views added in code, one into the ad container and one
 * into the ad view strip. It logs a not_found view when created and turns off sliding on every
 * resume.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import me.om.ax.R;
import me.om.app.base.BaseFragment;
import me.beldavia.utility.AnalyticsLogger;

public class NotFoundFragment extends BaseFragment {
	private LinearLayout adViewContainer;
	private RelativeLayout adContainer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsLogger.trackView(getActivity(), "not_found");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Both containers must exist in this layout, since each is cast and then has an ad view
		// added to it.
		View v = inflater.inflate(R.layout.not_found_activity, container, false);
		adContainer = (RelativeLayout) v.findViewById(R.id.ad);
		AdViewLayout adLayout = new AdViewLayout(getActivity(), "YOUR_AD_APP_ID",100008,22);
		adContainer.addView(adLayout);
		adViewContainer = (LinearLayout) v.findViewById(R.id.adView);
		final AdViewLayout smallAdView = new AdViewLayout(getActivity(),"YOUR_AD_APP_ID");
		adViewContainer.addView(smallAdView);
		return v;
	}

	/**
	 * This and the pause and destroy-view overrides only call through to the base class.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		getActionBar("");
		
		setSlidingEnabled(false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
