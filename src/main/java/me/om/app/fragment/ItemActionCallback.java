/*
 * Holds one list app, its list position and a flag for a requirements check, so that cancelling
 * the check still leads to a download request for that app.
 */
package me.om.app.fragment;

import me.beldavia.protobuf.NewsAppListItemProto;
import me.beldavia.utility.ActionCallback;

    final class ItemActionCallback implements ActionCallback
    {
        final NewsAppListItemProto.NewsAppListItem item;
        final int position;
        final int flag;
        final NewsWebFragment fragment;

        ItemActionCallback(NewsWebFragment fragment, NewsAppListItemProto.NewsAppListItem item, int index, int flag)
        {
        	this.fragment = fragment;
            this.item = item;
            this.position = index;
            this.flag = flag;
        }

        @Override
        public final void onCancel()
        {
            // Goes through the static bridge with pass false, so requestDownload starts from its
            // root check with the stored item, position and flag.
            NewsWebFragment.requestDownloadFromList(fragment, item, position, flag);
        }
    }
