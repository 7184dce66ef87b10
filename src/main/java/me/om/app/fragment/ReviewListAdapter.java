/*
 * Paged list adapter for reviews. It leaves the page count and loader creation to the fragment and
 * acts as the loader callback for its own pages. loadPage and refreshPage use the page index as
 * the loader id, and bindView fills each row from a Review proto.
 */
package me.om.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import me.om.ax.R;
import me.om.app.base.ListLoadStateListener;
import me.om.app.base.PagedListAdapter;
import me.beldavia.protobuf.MyActivityReviewsListProto;
import me.beldavia.utility.BeldaViaUtils;

public final class ReviewListAdapter extends PagedListAdapter {

    final BaseReviewListFragment fragment;

    /**
     * The page index most recently passed to loadPage.
     */
    public int loaderId = 0;
    /**
     * Screen sides sorted by size, so they do not depend on orientation: a 1080×1920 screen gives
     * 1080 and 1920 in either orientation.
     */
    public int minDimension = 0;
    public int maxDimension = 0;

    public ReviewListAdapter(final BaseReviewListFragment fragment,
            final Activity activity, final int pageSize,
            final ListLoadStateListener listStatusListener) {
        super(activity, pageSize, listStatusListener);
        this.fragment = fragment;

        int[] size = BeldaViaUtils
                .getScreenSize((Context) activity);
        if (size[0] < size[1]) {
            minDimension = size[0];
            maxDimension = size[1];
        } else {
            minDimension = size[1];
            maxDimension = size[0];
        }
    }

    @Override
    public int getPageCount() {
        return fragment.getReviewCount();
    }

    @Override
    public Loader<List<MyActivityReviewsListProto.MyActivityReviewsList.Review>> onCreateLoader(
            final int id, final Bundle args) {

        // The id is the page index given to initLoader or restartLoader.
        return fragment.createLoader(id);
    }

    @Override
    protected void bindView(final  View view, final Object object) {

        final MyActivityReviewsListProto.MyActivityReviewsList.Review review =
                (MyActivityReviewsListProto.MyActivityReviewsList.Review) object;

        VoteReviewViewHolder holder;
        // The first bind of a row looks up its views and keeps them in the tag; later binds reuse
        // them.
        if (view.getTag() == null) {
            holder = new VoteReviewViewHolder();
            holder.container = (LinearLayout) view.findViewById(R.id.my_activity_review_list_item);
            holder.contentView = (TextView) view.findViewById(R.id.id_ma_activity_review_list_item_content);
            holder.userView = (TextView) view.findViewById(R.id.id_ma_activity_review_list_item_user);
            holder.timeView = (TextView) view.findViewById(R.id.id_ma_activity_review_list_item_time);
            view.setTag(holder);
        } else {
            holder = (VoteReviewViewHolder) view.getTag();
        }


        // A review with id REVIEW_EMPTY is a placeholder, so its row container is set to GONE and
        // takes no space.
        if (!"REVIEW_EMPTY".equals(review.getRevId())) {
            holder.container.setVisibility(View.VISIBLE);
            // Any missing field is shown as an empty string, so a reused row never keeps text from
            // an earlier review.
            if (review.getRev() != null) {
                holder.contentView.setText(review.getRev());
            } else {
                holder.contentView.setText("");
            }

            if (review.getUserName() != null) {
                holder.userView.setText(review.getUserName());
            } else {
                holder.userView.setText("");
            }

            if (review.getRevTime() != null) {
                // The review time is shown as relative text built from the time string.
                holder.timeView.setText(BeldaViaUtils.formatTimeAgoFromString(review.getRevTime(), fragment.getActivity()));
            } else {
                holder.timeView.setText("");
            }
        } else {
            holder.container.setVisibility(View.GONE);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    protected View createItemView(final int index) {

        // Inflated with no parent, so the item root's XML layout params are not applied here.
        return fragment.getLayoutInflater(null)
                .inflate(R.layout.my_activity_review_list_item, null);
    }

    @Override
    public void loadPage(final int index) {

        loaderId = index;
        // Nothing loads while the fragment is detached or the reload group is showing. initLoader
        // reuses a loader that already has this id, which is why handleResult destroys loaders
        // before a reload.
        if (fragment.isAdded() && fragment.reloadGroup.getVisibility() != View.VISIBLE) {
            fragment.getLoaderManager().initLoader(index, null,
                            this);
        }
    }

    @Override
    public void refreshPage(final int index) {

        // restartLoader drops any loader with this id and starts a new one, forcing new data for
        // the page.
        fragment.getLoaderManager().restartLoader(index, null, this);
    }
}
