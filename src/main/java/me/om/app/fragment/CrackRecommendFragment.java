/*
 * Recommendation list built on CrackAppListFragment and fed by CrackRecommendLoader. That loader
 * writes the static totalCount and pageCount reported here. Its analytics use the fixed category
 * "crack_recommend" and do no attach check. refreshOnResume logs a screen view, and onResume sets
 * a "Recommend" action bar and disables sliding.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.AnalyticsLogger;

public class CrackRecommendFragment extends CrackAppListFragment
{
   /**
    * Static and written by CrackRecommendLoader; getPageId returns it.
    */
   public static int totalCount = 0;
   /**
    * Set to 1 by each non-empty load.
    */
   static int pageCount;
   private int tabId = 0;
   private String crackType;
   private String crackOrder;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
       Bundle args = getArguments();
       if (args != null) {
           this.tabId = args.getInt("TAB_ID");
           this.crackType = args.getString("crack_type");
           this.crackOrder = args.getString("crack_order");
       }
       
       return super.onCreateView( inflater, container, savedInstanceState );
   }
   
   @Override
   protected final int getPageId() 
   {
      return totalCount;
   }

   @Override
   protected final int getPageType() 
   {
      return 0;
   }

   @Override
   protected final Loader<List<AppListItemProto.AppListItem>> createLoader(final int tabId)
   {
      return new CrackRecommendLoader(this, getActivity(), tabId, crackOrder, crackType);
   }

   @Override
   protected final int getPageCount()
   {
       return pageCount;
   }
   
   @Override
   protected final void onAction(int position, String type, String value) {
       // For example, position 2 logs the action "2-app details" with the label "type/value".
       AnalyticsLogger.trackEvent( getActivity(), "crack_recommend", position + "-app details", type + "/" + value, (long) 1 );
   }
   
   @Override
   protected final void onEvent(int position, String type, String value) {
       // Same as onAction, but the action text ends in "-app downloads".
       AnalyticsLogger.trackEvent( getActivity(), "crack_recommend", position + "-app downloads", type + "/" + value, (long) 1 );
      
   }

   @Override
   protected final void refreshOnResume()
   {
      AnalyticsLogger.trackView( getActivity(), "crack_recommend" );
   }

   @Override
   public void onResume()
   {
      super.onResume();

      setupActionBar("Recommend");
      // Sliding is turned off each time this screen resumes.
      setSlidingEnabled(false);
   }
   
   @Override
   public void onPause()
   {
      super.onPause();
   }
   
   @Override
   public void onDestroyView()
   {
      super.onDestroyView();
   }
}
