/*
 * Base fragment for a paged review list with a text box and send button for posting a new review.
 * onCreateView inflates the layout and attaches the input watcher and send listener.
 * onActivityCreated then adds the list headers and footer, builds a ReviewListAdapter and gets the
 * nickname from preferences or a NicknameFetchTask. Post results come back through
 * FragmentMessageHandler into handleResult, which clears the input and, on success, drops all page
 * loaders and reloads. Subclasses supply the page count, the loader for each page and the title.
 */
package me.om.app.fragment;

import android.content.res.Configuration;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import me.om.ax.R;
import me.om.app.base.AppManager;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ListLoadStateListener;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.protobuf.MyActivityReviewsListProto;
import me.beldavia.utility.BeldaViaUtils;

public abstract class BaseReviewListFragment extends BaseListFragment {

    protected LinearLayout      headerLayout;
    private View                rootView;

    protected View              headerView = null;

    /**
     * Built only when null in onActivityCreated, so an adapter that survives a view rebuild keeps
     * its loaded pages.
     */
    protected ReviewListAdapter listAdapter;

    EditText                    reviewInput;
    /**
     * Cached token from AppManager, handed to NicknameFetchTask.
     */
    String                      deviceId   = null;
    /**
     * Read from the USER_NICK_NAME preference; NicknameFetchTask fills it when that key is absent.
     */
    String                      nickName   = null;

    protected LinearLayout      loadingLayout5;
    protected LinearLayout      emptyLayout4;
    protected TextView          emptyText3;

    ImageButton                 sendButton;
    protected String            itemId;

    /**
     * Assigned in onActivityCreated; NicknameFetchTask writes through it, so it must be set before
     * that task finishes.
     */
    SharedPreferences           preferences;
    /**
     * Routes result messages to handleResult; onDestroyView sets it to null and onCreateView
     * creates it again.
     */
    Handler                     handler    = new FragmentMessageHandler(this);

    /**
     * 创建页面表头部分
     */
    protected View createHeaderView() {
        // Returning null means only the zero-height spacer header is added.
        return null;
    }

    /**
     * Hook run after a successful post, before the loaders are destroyed and the list reloads.
     */
    protected void onReviewPosted(){

    }


    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // onDestroyView nulls the handler, so a rebuilt view needs a new one here.
        if (handler == null) {
            handler = new FragmentMessageHandler(this);
        }

        rootView = inflater.inflate(R.layout.my_activity_review_list, container, false);

        loadingLayout5 = (LinearLayout) rootView.findViewById(R.id.loading_layout);
        emptyLayout4 = (LinearLayout) rootView.findViewById(R.id.empty_layout);
        emptyText3 = (TextView) emptyLayout4.findViewById(R.id.empty_text);
        emptyText3.setText(R.string.no_share_images);
        reviewInput = (EditText) rootView.findViewById(R.id.id_my_activity_edit_send);
        reviewInput.addTextChangedListener(new ReviewInputWatcher(this));

        sendButton = (ImageButton) rootView.findViewById(R.id.id_my_activity_button_send_review);
        sendButton.setOnClickListener(new VoteReviewSendClickListener(this));

        return rootView;

    }

    /**
     * Page count for the adapter, and also the highest loader id that handleResult destroys.
     */
    protected abstract int getReviewCount();

    /**
     * Builds the loader for one page; the page index is the loader id, and handleResult destroys
     * ids 1 through getReviewCount().
     */
    protected abstract Loader<List<MyActivityReviewsListProto.MyActivityReviewsList.Review>> createLoader(
            final int id);

    protected abstract int getTitleResId();

    /**
     * Default vote id returned when a subclass does not override it.
     */
    protected String getVoteId() {
        return "0";
    }

    @SuppressLint("InflateParams")
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        preferences = getActivity().getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE);

        final ListView listView = getListView();

        // A header of height 0 that takes no clicks. It is added before any subclass header, so it
        // is always the first header row.
        final View headView = new View(getActivity());

        final AbsListView.LayoutParams tvParams = new AbsListView.LayoutParams(
                                AbsListView.LayoutParams.MATCH_PARENT,
                                0);

        headView.setLayoutParams(tvParams);
        headView.setClickable(false);
        headView.setOnClickListener(null);
        headView.setBackgroundColor(getResources().getColor(R.color.background_default));

        listView.addHeaderView(headView);

        headerView = createHeaderView();
        if(headerView != null){
            listView.addHeaderView(headerView);
        }

        // footerView is not declared in this class and comes from the base list fragment.
        listView.addFooterView(footerView);

        final int orientation = getActivity().getResources().getConfiguration().orientation;
        // The page size comes from the grid column count for the current orientation:
        // gridColsPortrait in portrait, gridColsLandscape otherwise.
        final int pageSize = orientation == Configuration.ORIENTATION_PORTRAIT ? AppManager.gridColsPortrait : AppManager.gridColsLandscape;

        if (listAdapter == null) {
            listAdapter = new ReviewListAdapter(this, getActivity(), pageSize,
                    new ListLoadStateListener(this));
            // The 8 dp left margin is turned into pixels for this screen density.
            listAdapter.setMarginLeft(BeldaViaUtils.dpToPx(getActivity(), 8.0F));
        }

        setListAdapter(listAdapter);
        // The adapter is also the scroll listener, so scrolling reaches the paging adapter.
        listView.setOnScrollListener(listAdapter);

        deviceId = AppManager.getCachedToken(getActivity());
        nickName = preferences.getString("USER_NICK_NAME", null);
        if (nickName == null) {
            // The empty array is only the parameter list; doInBackground does not read it.
            new NicknameFetchTask(this, deviceId).executeInParallel(new ImageDetailsProto.ImageDetails[0]);
        } else {
            // Fills the shared cached copy from the stored value, so no fetch is needed.
            BeldaViaUtils.cachedString = nickName;
        }

    }

    @Override
    public void onResume() {

        super.onResume();
        rootView.requestFocus();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // headerLayout is never assigned in this class; if a subclass set it, its children are
        // dropped and the reference is cleared along with the view.
        if (headerLayout != null) {
            headerLayout.removeAllViews();
            headerLayout = null;
        }

        // With the handler cleared, VoteReviewSubmitThread does not send its result once the view is
        // gone.
        handler = null;
    }

    @Override
    protected final void onReload() {

        if (listAdapter != null) {
            listAdapter.reloadCurrentPage();
        }
    }

    @Override
    protected final void loadPage(final int index) {
    }

    @Override
    public final String getErrorMessage() {
        // 获取执行某项操作时返回的错误信息
        return errorMessageFor(getTitleResId());
    }

    /**
     * Runs through FragmentMessageHandler. msg.obj must be a Boolean success flag: any other type
     * throws ClassCastException, and null throws on unboxing.
     */
    public final void handleResult(final Message msg) {

        // Hide keyboard
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                                Context.INPUT_METHOD_SERVICE);

        // Closes the keyboard using the window token of the focused view.
        imm.hideSoftInputFromWindow(
                getActivity().getWindow().getCurrentFocus().getWindowToken(), 0);

        rootView.requestFocus();

        // The input is cleared and the button enabled again whether the post worked or not.
        reviewInput.setText(null);
        sendButton.setEnabled(true);

        if ((Boolean) msg.obj) {
            Toast.makeText(getActivity(),
                    getString(R.string.image_shared_details_submit_review_success), Toast.LENGTH_SHORT)
                    .show();

            onReviewPosted();

            // clear all loaders
            final int reviewPageCount = getReviewCount();
            LoaderManager loaderManager = null;
            if (reviewPageCount > 0) {
                loaderManager = getLoaderManager();
                for (int i = 1; i <= reviewPageCount; i++) {
                    loaderManager.destroyLoader(i);
                }
            }

            // The adapter is reset first, then told that its data changed, then the current page
            // is reloaded, which starts fresh loaders.
            listAdapter.reset();
            listAdapter.notifyDataSetChanged();
            listAdapter.reloadCurrentPage();

        } else {
            Toast.makeText(getActivity(),
                    getString(R.string.image_shared_details_submit_review_unsuccess),
                    Toast.LENGTH_SHORT).show();
        }
    }

}
