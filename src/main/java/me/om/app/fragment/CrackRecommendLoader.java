/*
 * Fetches recommended apps through CrackRecommendRequest, sending a stored GUID, "1" and "false".
 * It publishes the request's total and a page count of 1 to CrackRecommendFragment's static
 * fields.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.CrackRecommendRequest;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;

public final class CrackRecommendLoader extends CachedListLoader<AppListItemProto.AppListItem>
{

   private Context context = null;

   private CrackRecommendFragment owner;

   private int tabId = 0;
   
   private String crackOrder;
   
   private String crackType;

   public CrackRecommendLoader(final CrackRecommendFragment owner, final Context context, final int tabId, String crackOrder, String crackType)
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
      // With no context, there are no preferences to read and no request to build, so null is
      // returned at once.
      if (getContext() == null) {
          return null;
      }
      
      // Read from the "BELDAVIA" preferences, "0" when nothing is stored.
      final String guidStr = getContext().getSharedPreferences("BELDAVIA", 0).getString("GUID", "0");
      final CrackRecommendRequest request = CrackRecommendRequest.forCrackRecommend(getContext());
      final AppListProto.AppList response = (AppListProto.AppList) request.fetch(new String[] { guidStr, "1", "false" });
      // Written before the empty check, so a null result still updates the fragment's total.
      CrackRecommendFragment.totalCount = request.getTotalCount();
      
      // A null or empty response returns null and leaves pageCount unchanged.
      if (response == null || response.getAppCount() <= 0) {
          return null;
      } else {
          // Recommendations count as a single page; the value is fixed at 1 rather than read from
          // the response.
          CrackRecommendFragment.pageCount = 1;
          return response.getAppList();
      }
   }
}
