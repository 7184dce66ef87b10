package me.om.app.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list page whose footer status layout shows loading, retry or an error; StatusViewController
 * switches it. The subclass finds the views and reloads on retry.
 */
public abstract class StatusListFragment extends Fragment {
    ListView listView;
    View statusLayout;
    View retryGroup;
    View loadingView;
    View retryButton;
    TextView errorTextView;

    /** Loads the page again after a retry. */
    abstract void reload();
}
