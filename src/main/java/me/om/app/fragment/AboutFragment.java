/*
 * Shows the about screen. onCreateView inflates the layout and routes clicks on six contact views
 * to this fragment. onClick dispatches on the view id, opens the matching destination through
 * BeldaViaUtils and records an analytics event. onCreate records a page view once per creation.
 * onResume sets the action bar title and turns sliding off each time the fragment returns to the
 * foreground.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.om.ax.R;
import me.om.app.base.BaseFragment;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

public class AboutFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsLogger.trackView(getActivity(), "about_us");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching to the fragment manager, which adds the
        // returned view to the container itself.
        View view = inflater.inflate(R.layout.about, container, false);
        
        // The fragment itself listens for clicks on every row, so onClick tells them apart only by
        // view id.
        view.findViewById(R.id.about_1mobile_website).setOnClickListener(this);
        view.findViewById(R.id.about_contact_google).setOnClickListener(this);
        view.findViewById(R.id.about_contact_facebook).setOnClickListener(this);
        view.findViewById(R.id.about_contact_email).setOnClickListener(this);
        view.findViewById(R.id.about_contact_line).setOnClickListener(this);
        view.findViewById(R.id.about_contact_skype).setOnClickListener(this);

        return view;
    }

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
        // This is done in onResume rather than onCreate, so the title and sliding state are set
        // again whenever the user comes back to this screen.
        getActionBar(getString(R.string.about_title));
        setSlidingEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.about_1mobile_website:
            BeldaViaUtils.openWebsite(getActivity());
            // Each event uses category "about_us", action "click_item", a label for the item and a
            // value of 1.
            AnalyticsLogger.trackEvent(getActivity(), "about_us", "click_item", "about_official_website", 1L);
            break;
        case R.id.about_contact_google:
            BeldaViaUtils.openGooglePlus(getActivity());
            AnalyticsLogger.trackEvent(getActivity(), "about_us", "click_item", "about_google_plus", 1L);
            break;
        case R.id.about_contact_facebook:
            BeldaViaUtils.openFacebook(getActivity());
            AnalyticsLogger.trackEvent(getActivity(), "about_us", "click_item", "about_facebook", 1L);
            break;
        case R.id.about_contact_email:
            // The recipient address comes from a string resource and is wrapped in a one-element
            // array for the email call.
            String[] receiver = { this.getString(R.string.about_email) };
            BeldaViaUtils.sendContactEmail(getActivity(), receiver);
            AnalyticsLogger.trackEvent(getActivity(), "about_us", "click_item", "about_email", 1L);
            break;
        case R.id.about_contact_line:
            // For the Line and Skype rows only the analytics event is sent.
            AnalyticsLogger.trackEvent(getActivity(), "about_us", "click_item", "about_line", 1L);
            break;
        case R.id.about_contact_skype:
            AnalyticsLogger.trackEvent(getActivity(), "about_us", "click_item", "about_skype", 1L);
            break;
        // Clicks from any other view id are ignored.
        default:
            break;
        }
    }

}
