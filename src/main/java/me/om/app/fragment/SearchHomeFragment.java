/*
 * Search home screen with navigation buttons and a grid of recommended searches loaded in the
 * background. onActivityCreated starts a RecommendFetchThread, and its result reaches
 * handleRecommendResult through uiHandler. handleRecommendResult sizes the grid, forwards any hint
 * to the parent SearchFragment, and either binds a RecommendAdapter or shows the reload view.
 * Helper listeners and the adapter read and write the package-private fields directly, and most
 * touches hide the keyboard.
 */
package me.om.app.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.d.a.b.f_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.om.ax.R;
import me.om.app.activity.SearchActivity;
import me.om.app.base.BaseFragment;
import me.beldavia.protobuf.SearchRecommendProto;
import me.beldavia.protobuf.SearchRecommendProto;
import me.beldavia.utility.AnalyticsLogger;

public class SearchHomeFragment extends BaseFragment {
    private View loadingProgress;
    /**
     * loadingLayout and reloadLayout are the two alternatives inside loadingView; showReloadView
     * and ReloadClickListener switch between them.
     */
    LinearLayout loadingLayout;
    private LinearLayout loadingView;
    private Button reloadButton;
    View reloadLayout;
    private LinearLayout recommendContainer;
    private GridView recommendGrid;
    RecommendFetchThread fetchThread;
    /**
     * Shared with RecommendAdapter; both hideKeyboard methods reassign it on every call.
     */
    InputMethodManager inputMethodManager;
    /**
     * Taken from the hosting SearchActivity in onActivityCreated and used by RecommendAdapter for
     * type 1 icons.
     */
    f_2 imageLoader;
    /**
     * Square icon edge in pixels, read from a dimension resource in onCreate.
     */
    int itemIconSize;
    /**
     * Defaults to true; the "loading" argument can set it to false so the loading view is hidden
     * at once.
     */
    private boolean loading = true;
    private View rootView;
    /**
     * The weak reference inside lets a late fetch result be dropped if the fragment has been
     * collected.
     */
    Handler uiHandler = new WeakHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsLogger.trackView(getActivity(), "search_home");
        this.itemIconSize = getActivity().getResources().getDimensionPixelSize(R.dimen.search_recommand_item_icon_size);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.search_hot_fragment, container, false);
        this.inputMethodManager = (InputMethodManager) getActivity().getSystemService("input_method");
        this.recommendContainer = (LinearLayout) this.rootView.findViewById(R.id.search_recommand_container);
        // The touch listeners on the container and the grid only hide the keyboard and never
        // consume the touch.
        this.recommendContainer.setOnTouchListener(new RecommendContainerTouchListener(this));
        this.recommendGrid = (GridView) this.rootView.findViewById(R.id.search_recommand_gv);
        this.recommendGrid.setFocusable(false);
        this.recommendGrid.setOnTouchListener(new RecommendGridTouchListener(this));
        this.loadingView = (LinearLayout) this.rootView.findViewById(R.id.loading_view);
        this.reloadLayout = this.loadingView.findViewById(R.id.reload_layout);
        this.loadingProgress = this.loadingView.findViewById(R.id.loading_progress);
        this.reloadButton = (Button) this.loadingView.findViewById(R.id.btn_reload);
        this.loadingLayout = (LinearLayout) this.loadingView.findViewById(R.id.loading_layout);
        this.rootView.findViewById(R.id.app_list).setOnClickListener(new TopicHomeClickListener(this));
        this.rootView.findViewById(R.id.top_list).setOnClickListener(new TopListClickListener(this));
        this.rootView.findViewById(R.id.crack).setOnClickListener(new CrackAppsClickListener(this));
        // Without arguments, loading stays true and the loading view remains until a result
        // arrives.
        Bundle arg = getArguments();
        if (arg != null) {
            this.loading = arg.getBoolean("loading");
        }
        if (!this.loading) {
            hideLoadingView();
        }
        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each activity creation starts a new fetch; the host activity must be a SearchActivity,
        // or the cast below fails.
        this.fetchThread = new RecommendFetchThread(this);
        this.fetchThread.start();
        if (this.imageLoader == null) {
            this.imageLoader = ((SearchActivity) getActivity()).getImageLoader();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideKeyboard(this.rootView);
    }

    public final void handleRecommendResult(Message msg) {
        // Results that arrive after the fragment is detached are ignored.
        if (isAdded()) {
            // Message 0 is a failed fetch from RecommendFetchThread; any other what is treated as
            // a SearchRecommend in obj.
            if (msg.what == 0) {
                showReloadView();
            } else {
                SearchRecommendProto.SearchRecommend recommend = (SearchRecommendProto.SearchRecommend) msg.obj;
                List<SearchRecommendProto.SearchRecommend.SearchRecommendItem> list = recommend.getItemList();
                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;
                int height = metrics.heightPixels;
                float density = metrics.density;
                int densityDpi = metrics.densityDpi;
                // Grid height: 49dp per row, 2 items per row in portrait and 5 in landscape
                LinearLayout.LayoutParams lp;
                if (getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    // Example: 7 items in portrait at 320 dpi gives (7+1)/2 = 4 rows and 4*49*320/160
                    // = 392 px, with the row count rounded up.
                    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((((list.size() + 1) / 2) * 49) * metrics.densityDpi) / 160);
                    this.recommendGrid.setLayoutParams(lp);
                } else {
                    // Landscape example: 7 items at 480 dpi gives (7+4)/5 = 2 rows and
                    // 2*49*480/160 = 294 px.
                    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ((((list.size() + 4) / 5) * 49) * metrics.densityDpi) / 160);
                    this.recommendGrid.setLayoutParams(lp);
                }
                String hintText = recommend.getHint();
                // The hint is posted to rootView so that SetHintRunnable runs later from the
                // view's queue and re-checks that the parent is still added.
                if (!TextUtils.isEmpty(hintText) && ((SearchFragment) getParentFragment()) != null) {
                    this.rootView.post(new SetHintRunnable(this, hintText));
                }
                // An empty list is treated like a failed fetch and offers a reload.
                if (list == null || list.size() == 0) {
                    showReloadView();
                } else {
                    groupItems(list);
                    if (list != null && list.size() > 0) {
                        // A new adapter is built for each result, and its items field is set
                        // before setAdapter so that the first getCount sees the list.
                        RecommendAdapter adapter = new RecommendAdapter(this);
                        adapter.items = list;
                        this.recommendGrid.setAdapter(adapter);
                    }
                    hideLoadingView();
                    this.recommendContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // Puts the whole list into group 0; returns null for an empty list.
    private Map<Integer, List<SearchRecommendProto.SearchRecommend.SearchRecommendItem>> groupItems(List<SearchRecommendProto.SearchRecommend.SearchRecommendItem> mList) {
        if (mList == null || mList.size() == 0) {
            return null;
        }
        Map<Integer, List<SearchRecommendProto.SearchRecommend.SearchRecommendItem>> wapper = new HashMap<>();
        for (int i = 0; i <= 0 + 0; i++) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mList.size();
                if (mList.size() <= 0) {
                    return wapper;
                }
            } else {
                mList.size();
                if (mList.size() <= 0) {
                    return wapper;
                }
            }
            wapper.put(Integer.valueOf(0), mList);
        }
        return wapper;
    }

    /**
     * Needs getActivity() to be non-null; hides the keyboard for whichever window the given view
     * is attached to.
     */
    public final void hideKeyboard(View view) {
        this.inputMethodManager = (InputMethodManager) getActivity().getSystemService("input_method");
        if (this.inputMethodManager != null) {
            this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows loadingView with the reload layout in place of the progress layout, and wires the
     * retry button each time it is shown.
     */
    private void showReloadView() {
        this.loadingView.setVisibility(View.VISIBLE);
        this.reloadLayout.setVisibility(View.VISIBLE);
        this.reloadButton.setOnClickListener(new ReloadClickListener(this));
        this.loadingLayout.setVisibility(View.GONE);
    }

    private void hideLoadingView() {
        this.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Bundle bundle;
        // A null outState is replaced with an empty Bundle before it reaches the superclass.
        if (outState == null) {
            bundle = new Bundle();
        } else {
            bundle = outState;
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both pausing and destroying the view hide the keyboard using rootView's window token.
        hideKeyboard(this.rootView);
    }

    /**
     * True exactly for link types 1, 7, 11, 15 and 17, the types that getView gives an icon
     * layout; for example, type 18 gets the text-only row.
     */
    public static boolean isIconType(SearchRecommendProto.SearchRecommend.SearchRecommendItem item) {
        switch (item.getLinkType()) {
            case 1:
            case 7:
            case 11:
            case 15:
            case 17:
                return true;
            default:
                return false;
        }
    }
}
