/*
 * Fetches one page of a topic's related apps from the "apps/topic/details_relate" request, passing
 * the page number and page size as strings. Besides returning the page's items, it writes
 * totalCount and pageCount into TopicDetailFragment's static fields, and for page 1 it sends the
 * whole response to the handler.
 */
package me.om.app.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.List;

import me.beldavia.api.request.TopicDetailsRelatedLoader;
import me.beldavia.protobuf.TopicDetailsRelatedProto;
import me.beldavia.protobuf.TopicDetailsRelatedProto;

public final class TopicRelatedLoader extends CachedListLoader<TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated> {

    @Override
    public final List<TopicDetailsRelatedProto.TopicDetailsRelated.TopicDetailsItemRelated> loadItems() {
        Context context = getContext();
        TopicDetailsRelatedLoader topicDetailsRelatedLoader = new TopicDetailsRelatedLoader(context, "apps/topic/details_relate");
        TopicDetailsRelatedProto.TopicDetailsRelated topicDetails = (TopicDetailsRelatedProto.TopicDetailsRelated) topicDetailsRelatedLoader.fetch(new String[]{String.valueOf(page), String.valueOf(pageSize)});
        TopicDetailFragment.totalCount = topicDetailsRelatedLoader.getTotalCount();
        // pageCount is cleared before the check, so an empty or failed fetch leaves it at 0 and
        // returns null.
        TopicDetailFragment.pageCount = 0;
        if (topicDetails != null && topicDetails.getTopicDetailsItemCount() > 0) {
            // Only the first page sends the header message, so later pages don't refill the
            // header.
            if (page == 1) {
                Message message = new Message();
                message.obj = topicDetails;
                handler.sendMessage(message);
            }
            TopicDetailFragment.pageCount = topicDetails.getPagesCount();
            return topicDetails.getTopicDetailsItemList();
        }
        return null;
    }

    private int page = 0;
    private int pageSize;
    private Handler handler;

    public TopicRelatedLoader(Context context, int p, int ps, Handler h) {
        super(context);
        page = p;
        pageSize = ps;
        handler = h;
    }
}
