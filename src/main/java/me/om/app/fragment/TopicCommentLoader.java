/*
 * Loads one page of topic comments in the background from the apps/topic/details_comment request
 * and returns its items. Besides the return value, it writes the request's total count and the
 * response's page count into static fields of TopicDetailsFragment. In mode 1 it also sends the
 * whole response to the handler.
 */
package me.om.app.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.List;

import me.beldavia.api.request.TopicCommentRequest;
import me.beldavia.protobuf.TopicDetailsCommentProto.TopicDetailsComment;
import me.beldavia.protobuf.TopicDetailsCommentProto.TopicDetailsComment.TopicDetailsItemComment;

public final class TopicCommentLoader extends CachedListLoader<TopicDetailsItemComment> {
    private Handler handler;
    private int mode = 0;
    private int topicId = -1;

    public TopicCommentLoader(Context context, int mode, int topicId, Handler handler) {
        super(context);
        this.mode = mode;
        this.topicId = topicId;
        this.handler = handler;
    }

    @Override
    public final List<TopicDetailsItemComment> loadItems() {
        Context context = getContext();
        // Mode and topic id are sent as string parameters, in that order.
        String[] params = new String[]{String.valueOf(this.mode), String.valueOf(this.topicId)};
        List<TopicDetailsItemComment> items = null;
        TopicCommentRequest request = new TopicCommentRequest(context, "apps/topic/details_comment");
        TopicDetailsComment details = (TopicDetailsComment) request.fetch(params);
        TopicDetailsFragment.itemIndex = request.getTotalCount();
        // Resetting to 0 before the check means an empty or failed fetch leaves 0 here, not the
        // value from an earlier page.
        TopicDetailsFragment.commentViewType = 0;
        if (details != null && details.getTopicDetailsItemCount() > 0) {
            // The first page also carries the topic header data.
            if (this.mode == 1) {
                Message message = new Message();
                message.obj = details;
                this.handler.sendMessage(message);
            }
            TopicDetailsFragment.commentViewType = details.getPagesCount();
            items = details.getTopicDetailsItemList();
        }
        // Null rather than an empty list when the fetch fails or returns zero items.
        return items;
    }
}
