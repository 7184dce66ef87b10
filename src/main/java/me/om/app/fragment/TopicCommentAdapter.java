/*
 * Paged grid adapter for the apps of one topic. Each cell shows a banner, a new badge, a rating,
 * name, size, an optional comment, and an action button whose icon follows the app's status in
 * AppsStatusProvider.statusMap. Pages load through the fragment's LoaderManager, with the page
 * number as loader id and a TopicCommentLoader that shares the fragment's handler. Cell sizes come
 * from columnWidth, itemWidth and itemHeight, which the fragment computes in onCreate. After a row
 * of two or more items is updated, a LineCountSync is posted to the row container.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import me.om.ax.R;
import me.om.app.base.BaseActivity;
import me.om.app.base.ListLoadStateListener;
import me.om.app.base.PagedListAdapter;
import me.myapps.AppsStatusProvider;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.protobuf.TopicDetailsCommentProto;
import me.beldavia.utility.BeldaViaUtils;

public final class TopicCommentAdapter
        extends
            PagedListAdapter {

    final TopicDetailsFragment fragment;
    /**
     * This is the fragment's TopicDetailsHandler, passed to every TopicCommentLoader. Any message
     * sent to it ends up in handleCommentsMessage.
     */
    private Handler handler;

    public TopicCommentAdapter(TopicDetailsFragment fragment, Activity a, int column,
            ListLoadStateListener listLoadStateListener, Handler handler) {
        super(a, column, listLoadStateListener);
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public final int getPageCount() {
        // Returns the fragment's static commentViewType, which starts at 1.
        return TopicDetailsFragment.commentViewType;
    }

    @Override
    protected final void bindView(View view, Object obj) {
        TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment item = (TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment) obj;
        // Every cell gets the column width from the fragment, whether it was just inflated or
        // recycled.
        view.getLayoutParams().width = fragment.columnWidth;

        SummaryViewHolder holder = null;
        // Child views are looked up once per inflated view and cached in its tag; recycled views
        // reuse the cached holder.
        if (view.getTag() == null) {
            holder = new SummaryViewHolder();
            holder.imageA = (ImageView) view.findViewById(R.id.topic_details_banner);
            holder.imageB = (ImageView) view.findViewById(R.id.topic_details_is_new);
            holder.imageC = (ImageView) view.findViewById(R.id.topic_details_info_group_download);
            holder.ratingView = (RatingBar) view.findViewById(R.id.topic_details_info_group_rating);
            holder.textA = (TextView) view.findViewById(R.id.topic_details_info_group_name);
            holder.textB = (TextView) view.findViewById(R.id.topic_details_info_group_size);
            holder.lineCountView = (TextView) view.findViewById(R.id.topic_details_comment);
            view.setTag(holder);
        } else {
            holder = (SummaryViewHolder) view.getTag();
        }

        AppDetailsProto.AppDetails app = item.getApp();
        // flag is passed to the click listener as its position. Here, a value of 1 also turns the
        // active-download icon into the update icon.
        int flag = BeldaViaUtils.getBooleanFlag(app.getId());

        // set AppStatus
        if (fragment.isAdded()) {
            // Icons are set only while the fragment is attached; otherwise a recycled cell keeps
            // its earlier icon. A missing status becomes -1 and shows the download icon.
            Integer status = AppsStatusProvider.statusMap.get(app.getId());
            // The cases match onAppAction's branches. For example, status 200 shows the install
            // icon, and a click then installs the downloaded app.
            switch (status == null ? -1 : status) {
                case 100 :
                case 130 :
                case 190 :
                case 800 :
                    if (flag == 1) {
                        holder.imageC.setImageResource(R.drawable.topic_btn_update);
                    } else {
                        holder.imageC.setImageResource(R.drawable.topic_btn_downloading);
                    }
                    break;

                case 200 :
                    holder.imageC.setImageResource(R.drawable.topic_btn_install);
                    break;

                case 210 :
                case 300 :
                    holder.imageC.setImageResource(R.drawable.topic_btn_installing);
                    break;

                case 500 :
                    holder.imageC.setImageResource(R.drawable.topic_btn_update);
                    break;

                case 600 :
                    holder.imageC.setImageResource(R.drawable.topic_btn_open);
                    break;

                case 140 :
                    holder.imageC.setImageResource(R.drawable.topic_report_btn);
                    break;

                case 180 :
                case 220 :
                    holder.imageC.setImageResource(R.drawable.topic_redownload_btn);
                    break;

                default :
                    holder.imageC.setImageResource(R.drawable.topic_btn_download);
                    break;
            }
        }

        if (item.getIsNew()) {
            holder.imageB.setVisibility(View.VISIBLE);
        } else {
            holder.imageB.setVisibility(View.GONE);
        }

        if (app != null) {
            holder.ratingView.setRating(app.getRatingAverage());
            holder.textA.setText(app.getName());
            holder.textB.setText(app.getApkSize());
        }

        String comment = item.getComment();
        // A null or empty comment hides the text view, so a recycled cell never shows an earlier
        // comment.
        if (comment != null && comment.length() > 0) {
            holder.lineCountView.setText(comment);
            holder.lineCountView.setVisibility(View.VISIBLE);
        } else {
            holder.lineCountView.setVisibility(View.GONE);
        }

        // A new listener is created on every bind, so the button acts on the app bound now and not
        // on one bound before.
        holder.imageC.setOnClickListener(new AppDownloadClickListener(this, app, flag));

        // The banner is sized itemWidth by itemHeight, the ratio set by the weight resources in
        // the fragment's onCreate.
        ViewGroup.LayoutParams params = holder.imageA.getLayoutParams();
        params.width = fragment.itemWidth;
        params.height = fragment.itemHeight;
        holder.imageA.setLayoutParams(params);

        TopicDetailsFragment temp = fragment;
        ImageView iv = holder.imageA;
        String url = item.getImage();
        int w = fragment.itemWidth;
        int h = fragment.itemHeight;
        // Image loading needs the hosting BaseActivity, so it is skipped once the fragment is
        // detached.
        if (temp.isAdded()) {
            ((BaseActivity) temp.getActivity()).getImageLoader().loadImage(url, iv, w, h);
        }
    }

    @Override
    protected final View createItemView(int i) {
        return fragment.getLayoutInflater(null)
                .inflate(R.layout.topic_details_list_item_with_comment, null);
    }

    @Override
    protected final void recycleEmptyView(View emptyView) {
        // Empty placeholder cells get the same width as real cells, which keeps the columns
        // aligned.
        emptyView.getLayoutParams().width = fragment.columnWidth;
    }

    @Override
    public final Loader<List<TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment>> onCreateLoader(
            int loaderId, Bundle bundle) {
        // loaderId is the page number passed by loadPage or refreshPage.
        return new TopicCommentLoader(fragment.getActivity(), loaderId, fragment.topicId, handler);
    }

    @Override
    public final void loadPage(int pageNo) {
        // No page is loaded while the fragment's reloadGroup is visible. initLoader reuses a
        // loader already created for this page id, together with its data.
        if (fragment.isAdded()
                && fragment.reloadGroup.getVisibility() != View.VISIBLE) {
            fragment.getLoaderManager().initLoader(pageNo, null, this);
        }
    }

    @Override
    public final void refreshPage(int pageNo) {
        // restartLoader drops any existing loader for the page and fetches again, unlike the
        // initLoader call in loadPage.
        fragment.getLoaderManager().restartLoader(pageNo, null, this);
    }

    @Override
    protected final void onRowUpdated(final ViewGroup container, List list) {
        super.onRowUpdated(container, list);

        // Rows with fewer than two items skip the sync. Posting the sync makes it run after the
        // current pass on the container's thread.
        if (list != null && list.size() >= 2) {
            container.post(new LineCountSync(this, list));
        }
    }
}
