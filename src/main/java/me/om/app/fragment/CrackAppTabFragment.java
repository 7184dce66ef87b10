/*
 * List tab of apps filtered by the "crack_type" and "crack_order" arguments, which onCreateView
 * reads before building the base view. createLoader passes these to CrackAppTabLoader. That loader
 * writes the static totalCount and pageCount that this class reports as page id and page count.
 * onAction and onEvent log taps on details and downloads as analytics events, with the category
 * chosen from type and order.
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

public class CrackAppTabFragment extends CrackAppListFragment
{
   /**
    * Static and written by CrackAppTabLoader, so every instance shares it; getPageId returns this
    * total.
    */
   public static int totalCount = 0;
   /**
    * Set only when a load returns apps, so an empty load leaves the previous value in place.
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
      return new CrackAppTabLoader(this, getActivity(), tabId, crackOrder, crackType);
   }

   @Override
   protected final int getPageCount()
   {
       return pageCount;
   }
   
   @Override
   protected final void onAction(int position, String type, String value) {
       // Returns early once detached, because the event needs getActivity().
       if (!isAdded()) {
           return;
       }
       // crackType and crackOrder must be set, since equals is called on them. Type "2" maps to
       // game and "1" to app; order "topdownload" maps to top and "topnew" to new. Other values
       // log nothing. For example, type "1", order "topnew" and position 3 log category
       // "crack_app/app/new" with action "3-app details".
       if (crackType.equals("2")) {
           if (crackOrder.equals("topdownload")) {
               AnalyticsLogger.trackEvent( getActivity(), "crack_app/game/top", position + "-app details", type + "/" + value, (long) 1 );
           }else if (crackOrder.equals("topnew")) {
               AnalyticsLogger.trackEvent( getActivity(), "crack_app/game/new", position + "-app details", type + "/" + value, (long) 1 );
           }
   		}else if (crackType.equals("1")) {
           if (crackOrder.equals("topdownload")) {
               AnalyticsLogger.trackEvent( getActivity(), "crack_app/app/top", position + "-app details", type + "/" + value, (long) 1 );
           } else if (crackOrder.equals("topnew")) {
               AnalyticsLogger.trackEvent( getActivity(), "crack_app/app/new", position + "-app details", type + "/" + value, (long) 1 );
           }
   		}
   }
   
   @Override
   protected final void onEvent(int position, String type, String value) {
       // Same attach check and type/order mapping as onAction, but the action text ends in "-app
       // downloads".
       if (!isAdded()) {
           return;
       }
       if (crackType.equals("2")) {
           if (crackOrder.equals("topdownload")) {
               AnalyticsLogger.trackEvent( getActivity(), "crack_app/game/top", position + "-app downloads", type + "/" + value, (long) 1 );
           }else if (crackOrder.equals("topnew")) {
               AnalyticsLogger.trackEvent( getActivity(), "crack_app/game/new", position + "-app downloads", type + "/" + value, (long) 1 );
           }
   		}else if (crackType.equals("1")) {
           if (crackOrder.equals("topdownload")) {
               AnalyticsLogger.trackEvent( getActivity(), "crack_app/app/top", position + "-app downloads", type + "/" + value, (long) 1 );
           } else if (crackOrder.equals("topnew")) {
               AnalyticsLogger.trackEvent( getActivity(), "crack_app/app/new", position + "-app downloads", type + "/" + value, (long) 1 );
           }
   		}
   }

   @Override
   public void onResume()
   {
      super.onResume();
      // Clears the selection index kept by the base list whenever the screen resumes with one set.
      if (this.selectedIndex >= 0)
      {
         selectedIndex = -1;
      }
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
