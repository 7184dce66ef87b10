/*
 * Base list screen that builds a paging footer row plus full-screen loading, reload and empty
 * panels, and leaves page fetching to subclasses through loadPage and onReload. onCreateView
 * inflates the footer, onActivityCreated looks up the panels in the fragment's view, and
 * onDestroyView drops most of those references again, so the view fields are only usable between
 * those callbacks. ListLoadStateListener switches the footer and panels in response to adapter
 * events, and the reload buttons route taps back here through ReloadClickListener and
 * ReloadButtonClickListener.
 */
package me.om.app.base;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.d.a.b.f_2;

import me.om.ax.R;

public abstract class BaseListFragment extends ListFragment {

    public LinearLayout emptyLayout;
    public TextView emptyText;

    protected LinearLayout loadingLayout;
    protected LinearLayout reloadLayout;
    protected TextView warningText;
    protected Button reloadButton;

    /**
     * Null until onCreateView and again after onDestroyView; showFooterReload and
     * ListLoadStateListener test it before touching any footer child.
     */
    public View footerView = null;
    public TextView footerText;
    public ProgressBar footerProgress;
    public Button footerReloadButton;
    public View reloadGroup;

    public AppActions actionBarHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (actionBarHelper == null) {
            // Only built when no helper is set yet, so a helper assigned before onCreate is kept.
            actionBarHelper = AppActions.create(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent, so the footer is built here but not added to the ListView by
        // this method.
        footerView = getActivity().getLayoutInflater().inflate(R.layout.list_child_footer, null);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_progress);
        footerText = (TextView) footerView.findViewById(R.id.footer_main_text);
        footerProgress.setVisibility(View.VISIBLE);
        footerView.setId(R.layout.list_child_footer);
        footerReloadButton = (Button) footerView.findViewById(R.id.btn_reload);
        reloadGroup = footerView.findViewById(R.id.reload_group);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View v = getView();
        // Each lookup tolerates a layout without that panel: reloadLayout and emptyLayout may be
        // null, and their children are only looked up when the parent was found.
        if (v != null) {
            loadingLayout = (LinearLayout) v.findViewById(R.id.loading_layout);
            reloadLayout = (LinearLayout) v.findViewById(R.id.reload_layout);
            if (reloadLayout != null) {
                warningText = (TextView) reloadLayout.findViewById(R.id.warning_text);
                // The warning text starts out showing the Loading string; showReloadLayout later
                // replaces it with getErrorMessage.
                warningText.setText(reloadLayout.getResources().getString(R.string.Loading));
                reloadButton = (Button) reloadLayout.findViewById(R.id.btn_reload);
                reloadButton.setOnClickListener(new ReloadButtonClickListener(this));
            }
            emptyLayout = (LinearLayout) v.findViewById(R.id.empty_layout);
            if (emptyLayout != null) {
                emptyText = (TextView) emptyLayout.findViewById(R.id.empty_text);
            }
        }
    }

    /**
     * Switches the footer from spinner to reload controls. The visibility test keeps a repeated
     * failure from rebuilding the listener, while loadPage(1) runs on every call made while the
     * footer exists.
     */
    protected final void showFooterReload() {
        if (footerView != null) {
            if (reloadGroup.getVisibility() != View.VISIBLE) {
                footerView.setVisibility(View.VISIBLE);
                footerProgress.setVisibility(View.GONE);
                reloadGroup.setVisibility(View.VISIBLE);
                footerReloadButton.setOnClickListener(new ReloadClickListener(this));
            }
            loadPage(1);
        }
    }

    /**
     * Used when the first page fails: the loading panel is hidden and the reload panel is shown
     * with the current error text. Each step is null-checked because a layout may lack either
     * panel.
     */
    protected void showReloadLayout() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (reloadLayout != null) {
            reloadLayout.setVisibility(View.VISIBLE);
        }
        if (warningText != null) {
            warningText.setText(getErrorMessage());
        }
    }

    /**
     * Message shown in the reload layout; subclasses may override.
     */
    public String getErrorMessage() {
        return getString(R.string.network_conn_error);
    }

    /**
     * Codes above 200 give the timeout message, for example 404 or 500. Every other code,
     * including 0 to 200 and negative values, returns the connection error message.
     */
    public final String errorMessageFor(int errorCode) {
        if (errorCode < 0) {
            getString(R.string.network_conn_error);
        } else if (errorCode > 200) {
            return getString(R.string.network_response_timeout);
        }
        return getString(R.string.network_conn_error);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected abstract void loadPage(int page);

    protected abstract void onReload();

    /**
     * Requires the host to be a BaseActivity; when no activity is attached it returns the static
     * f_2.a() result instead.
     */
    public final f_2 getImageLoader() {
        BaseActivity activity = (BaseActivity) getActivity();
        return activity != null ? activity.getImageLoader() : f_2.a();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these after super lets later adapter callbacks see a null footerView and skip
        // footer work once the view is gone.
        setListAdapter(null);
        reloadLayout = null;
        loadingLayout = null;
        warningText = null;
        reloadButton = null;
        footerView = null;
        footerText = null;
        footerProgress = null;
        footerReloadButton = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void setSlidingEnabled(boolean enabled) {
        // A no-op unless the host is a BaseSlidingFragmentActivity.
        if (getActivity() instanceof BaseSlidingFragmentActivity) {
            ((BaseSlidingFragmentActivity) getActivity()).setDrawerEnabled(enabled);
        }
    }

    /**
     * Casts the host to BaseActivity, so any other host throws ClassCastException. The second
     * argument passed to setupActionBar is always 0.
     */
    public final ActionBar setupActionBar(String title) {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.getSearchController();
        return AppActions.setupActionBar(activity, 0, title);
    }

}
