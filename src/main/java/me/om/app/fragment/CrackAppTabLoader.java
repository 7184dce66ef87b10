/*
 * Fetches apps with TopAppListRequest for CrackAppTabFragment, sending the tab id, order, type and
 * "1". It publishes the request's total and the response's page count to the fragment's static
 * fields.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.TopAppListRequest;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;

public final class CrackAppTabLoader extends CachedListLoader<AppListItemProto.AppListItem>
{

   private Context context = null;

   private CrackAppTabFragment owner;

   private int tabId = 0;
   
   private String crackOrder;
   
   private String crackType;

   public CrackAppTabLoader(final CrackAppTabFragment owner, final Context context, final int tabId, String crackOrder, String crackType)
   {
      super(context);

      this.context = context;
      this.tabId = tabId;
      this.crackOrder = crackOrder;
      this.crackType = crackType;
      this.owner = owner;
   }

   @Override
   public final List<AppListItemProto.AppListItem> loadItems()
   {
      final TopAppListRequest request = TopAppListRequest.create(getContext());
      // Argument order is tab id, then order, then type, matching the request's fixed positions;
      // the constructor takes order before type.
      final AppListProto.AppList response = (AppListProto.AppList) request.fetch(new String[] {
              Integer.toString(this.tabId), this.crackOrder, this.crackType, "1" });

      // Written before the empty check, so even a null result updates the fragment's total.
      CrackAppTabFragment.totalCount = request.getTotalCount();
      
      // A null or empty response returns null and leaves pageCount as it was.
      if (response == null || response.getAppCount() <= 0) {
          return null;
      } else {
          // The page count is taken from the response and published only for non-empty results.
          CrackAppTabFragment.pageCount = response.getPagesCount();
          
          return response.getAppList();
      }
   }
}
