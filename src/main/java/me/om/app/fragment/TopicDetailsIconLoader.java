/*
 * Loads one page of topic apps in the background from apps/topic/details_icons and turns the
 * response items into RelatedAppItem rows through buildItems. It stores the request's total count
 * and the page count in static fields of TopicDetailsIconFragment, and TopicItemAdapter reads the
 * page count back through getTotalPages. In mode 1 the response also goes to the handler.
 */
package me.om.app.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.List;

import me.beldavia.api.request.TopicIconRequest;
import me.beldavia.protobuf.TopicDetailsIconProto.TopicDetailsIcon;

public final class TopicDetailsIconLoader extends CachedListLoader<RelatedAppItem> {
    private Handler handler;
    private int mode;
    private int topicId;

    public TopicDetailsIconLoader(Context context, int mode, int topicId, Handler handler) {
        super(context);
        this.mode = mode;
        this.topicId = topicId;
        this.handler = handler;
    }

    @Override
    public final List<RelatedAppItem> loadItems() {
        Context context = getContext();
        String[] params = new String[]{String.valueOf(this.mode), String.valueOf(this.topicId)};
        TopicIconRequest request = new TopicIconRequest(context, "apps/topic/details_icons");
        TopicDetailsIcon details = (TopicDetailsIcon) request.fetch(params);
        TopicDetailsIconFragment.totalPages = request.getTotalCount();
        if (details != null && details.getTopicDetailsItemCount() > 0) {
            TopicDetailsIconFragment.pageCount = details.getPagesCount();
        } else {
            // An empty or failed fetch sets this to 0, so the adapter then reports no pages.
            TopicDetailsIconFragment.pageCount = 0;
        }
        // The first page also carries the topic header data.
        if (this.mode == 1) {
            Message message = new Message();
            message.obj = details;
            // Unlike the comment loader, this message is sent even when details is null, so the
            // receiver can get a null obj.
            this.handler.sendMessage(message);
        }
        // buildItems receives null rather than a list when the fetch failed.
        return TopicDetailsIconFragment.buildItems(details != null ? details.getTopicDetailsItemList() : null);
    }
}
