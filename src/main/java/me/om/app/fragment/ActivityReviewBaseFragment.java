/*
 * Base for screens that show an image header, a paged list of reviews and a box for sending a new
 * review. Subclasses provide the image URL, item count, page type and the per-page Loader.
 * onCreateView builds the views and the send box, then onActivityCreated adds the list headers,
 * the footer and a shared ActivityReviewAdapter. Send results come back from ReviewSubmitThread
 * through a ReviewHandler, which is rebuilt in onCreateView and set to null in onDestroyView so
 * that a later submit thread sees the view is gone.
 */
package me.om.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.d.a.b.d_2;
import com.d.a.b.e_2;

import java.util.List;

import me.om.app.base.AppManager;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ListLoadStateListener;
import me.om.ax.R;
import me.beldavia.protobuf.MyActivityReviewsListProto;
import me.beldavia.utility.BeldaViaUtils;

public abstract class ActivityReviewBaseFragment extends BaseListFragment {
	protected LinearLayout loadingLayout6;
	protected LinearLayout emptyLayout5;
	protected TextView emptyText4;

	EditText sendEditText;
	ImageButton sendButton;

	protected ActivityReviewAdapter reviewAdapter;

	protected LinearLayout contentLayout;

	private View rootView;

	/**
	 * The handler is created on the UI thread, so handleSendResult runs there.
	 */
	Handler handler = new ReviewHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		handler = new ReviewHandler(this);
		rootView = inflater.inflate(R.layout.my_activity_review_list, container, false);
		loadingLayout6 = (LinearLayout) rootView
				.findViewById(R.id.loading_layout);
		emptyLayout5 = (LinearLayout) rootView.findViewById(R.id.empty_layout);
		emptyText4 = (TextView) emptyLayout5.findViewById(R.id.empty_text);
		emptyText4.setText(R.string.no_share_images);
		
		View review = rootView;
		sendEditText = (EditText) review.findViewById(R.id.id_my_activity_edit_send);
		sendButton = (ImageButton) review.findViewById(R.id.id_my_activity_button_send_review);
		sendButton.setOnClickListener(new ReviewSendClickListener(this));
		return rootView;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ListView listView = getListView();
		View padding = new View(getActivity());
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT, 0);
		padding.setLayoutParams(params);
		padding.setClickable(false);
		padding.setOnClickListener(null);
		padding.setBackgroundColor(getResources().getColor(
				R.color.background_default));
		listView.addHeaderView(padding);
		
		View image = getLayoutInflater(savedInstanceState).inflate(R.layout.my_activity_image_list_header, null);
		if (image != null) {
			if (isAdded()) {
	            ImageView shareImage = (ImageView)image.findViewById(R.id.id_activity_review_image);
            	String imageUrl = getImageUrl();
                // The image is requested only for a non-null, non-empty URL; otherwise the header
                // shows whatever its layout defines.
                if (imageUrl != null && !imageUrl.equals("")) {
                	d_2 options = new e_2().a(R.drawable.wallpaper_list_bg_img).a(true).b(true).b().a().d();
            		getImageLoader().a(imageUrl, shareImage, options, new NewsImageLoadListener(this));
                }
            }
			listView.addHeaderView(image);
		}
		
		listView.addFooterView(footerView);
		int newOrientation = getActivity().getResources().getConfiguration().orientation;
		int cols = AppManager.gridColsPortrait;
		// The adapter survives view recreation, so it is built once per fragment instance and
		// reattached with the pages it already loaded. The headers and footer are added before
		// setListAdapter, which older ListView versions require.
		if (reviewAdapter == null) {
			reviewAdapter = new ActivityReviewAdapter(this,
					getActivity(), cols, new ListLoadStateListener(this));
			reviewAdapter.setMarginLeft(BeldaViaUtils.dpToPx(getActivity(), 8.0F));
		}
		setListAdapter(reviewAdapter);
		listView.setOnScrollListener(reviewAdapter);
	}
	
	protected abstract String getImageUrl();

	protected abstract int getItemCount();

	protected abstract Loader<List<MyActivityReviewsListProto.MyActivityReviewsList.Review>> createLoader(
			int loaderID);

	protected final String getActivityId() {
		Bundle bundle = getArguments();
		// Returns "0" when there are no arguments, and null if the arguments lack the ActivityId
		// key.
		return bundle != null ? bundle.getString("ActivityId") : "0";
	}

	protected abstract int getPageType();

	@Override
	protected final void loadPage(final int type) {
	}

	@Override
	public final String getErrorMessage() {
		return errorMessageFor(getPageType());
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
		if (contentLayout != null) {
			contentLayout.removeAllViews();
			contentLayout = null;
		}
		// Once the handler is null, a ReviewSubmitThread that starts afterwards skips both the
		// network post and the result message.
		handler = null;
	}

	@Override
	protected final void onReload() {
		if (reviewAdapter != null) {
			reviewAdapter.reloadCurrentPage();
		}
	}

	// Called on the UI thread with the result of a review submission
	public final void handleSendResult(Message msg) {
		// msg.obj is the Boolean from ReviewSubmitThread. Whatever the result, the keyboard is
		// hidden, the text is cleared and the send button disabled by ReviewSendClickListener is
		// enabled again. Only a success resets the adapter and reloads, so that the new review
		// appears.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
				Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getActivity().getWindow().getCurrentFocus().getWindowToken(), 0);
		rootView.requestFocus();
		sendEditText.setText(null);
		sendButton.setEnabled(true);
		Boolean isSuccess = (Boolean) msg.obj;
		if (isSuccess) {
			Toast.makeText(getActivity(),
					getString(R.string.image_shared_details_submit_review_success), Toast.LENGTH_SHORT)
					.show();
			reviewAdapter.reset();
			reviewAdapter.notifyDataSetChanged();
			reviewAdapter.reloadCurrentPage();
		} else {
			Toast.makeText(getActivity(),
					getString(R.string.image_shared_details_submit_review_unsuccess),
					Toast.LENGTH_SHORT).show();
		}
	}
}
