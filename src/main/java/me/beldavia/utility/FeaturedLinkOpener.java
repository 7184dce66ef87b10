/*
 * Turns a featured item into navigation by dispatching on its link type. Each type reads the link
 * string differently: as a market id, a numeric group, a URL, a section or topic spec, a category
 * spec, a search query or an image id. It then starts a matching activity or hands the link to a
 * helper. Exceptions thrown in the dispatch, such as malformed numbers, are caught and reported as
 * a false result. isValidLinkType checks a separate fixed list of type codes.
 */
package me.beldavia.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import me.om.app.activity.AllFeaturedActivity;
import me.om.app.activity.AppsPagerActivity;
import me.om.app.activity.CategoryDetailPagerActivity;
import me.om.app.activity.ContainerActivity;
import me.om.app.activity.GamesPagerActivity;
import me.om.app.activity.GlobalHomeActivity;
import me.om.app.activity.ImageActivityHomeActivity;
import me.om.app.activity.ImageShareDetailsActivity;
import me.om.app.activity.ImageShareNewActivity;
import me.om.app.activity.MustHaveActivity;
import me.om.app.activity.MyAppsActivity;
import me.om.app.activity.PageableExtraListActivity;
import me.om.app.activity.PageableExtraListByGroupActivity;
import me.om.app.activity.SearchActivity;
import me.om.app.activity.TopListActicity;
import me.om.app.activity.TopicDetailsCommentActivity;
import me.om.app.activity.TopicDetailsIconActivity;
import me.om.app.activity.TopicDetailsRelatedActivity;
import me.om.app.activity.TopicHomeActivity;
import me.om.app.activity.WallPaperDetailsActivity;
import me.om.app.activity.WebBrowserActivity;
import me.om.app.activity.WebBrowserNewsActivity;
import me.om.app.base.FragmentOptions;
import me.om.app.fragment.GlobalLocalTabsFragment;
import me.beldavia.protobuf.FeaturedProto;

public final class FeaturedLinkOpener {
  /**
   * Returns false when an exception is caught, or when a type-6 link is empty or splits into
   * nothing; it returns true otherwise, including for a null item or a type that starts nothing.
   */
  public static boolean openFeaturedLink(Context context, FeaturedProto.Featured item, Bundle data, boolean isNewIntent) {
    boolean hasError = false;
    try {
      if (item != null) {
        // A fresh Bundle is used when the caller passes none; types from 15 upward build their own
        // bundle or none, so caller extras reach only the lower types.
        if (data == null)
          data = new Bundle();
        Intent intent = new Intent();
        // Only types 6 and 14 keep this shared intent; the other types build their own Intent and
        // set NEW_TASK case by case.
        if (isNewIntent) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        switch (item.getLinkType()) {
          case 1:
            // Type 1 hands the link to AppDownloader.openMarketPage.
            AppDownloader.openMarketPage(context, item.getLink());
            break;
          case 3:
            // Type 3 needs an integer link, so "12" becomes EXTRA_DATA 12; a non-number throws
            // here and the call returns false.
            data.putInt("EXTRA_DATA", Integer.valueOf(item.getLink()));
            intent = new Intent(context, PageableExtraListByGroupActivity.class);
            intent.putExtras(data);
            context.startActivity(intent);
            break;
          case 4:
            // Type 4 opens the link as a URI with ACTION_VIEW in a new task.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            break;
          case 5:
            // Type 5 leaves the link's handling to AppDownloader.handleLink.
            AppDownloader.handleLink(context, item.getLink());
            break;
          case 6:
            // The type 6 link format is section[_page]: "2_1" opens GamesPagerActivity with
            // DEFAULT_PAGE 1, while "0" shows the local tabs fragment.
            if (item.getLink().length() == 0) return false;
            String[] itemInfo = item.getLink().split("_");
            // A link made only of underscores splits into an empty array, and that case returns
            // false.
            if (itemInfo != null && itemInfo.length > 0) {
              if (itemInfo.length > 1) {
                // A non-numeric page part throws and the call returns false.
                data.putInt("DEFAULT_PAGE", Integer
                    .valueOf(itemInfo[1]));
              }
              Class<?> targetClass = null;
              // Section 0 stays on the current screen: the fragment is shown only when context is
              // a ContainerActivity, but true is returned in either case.
              if ("0".equals(itemInfo[0])) {
                if (context instanceof ContainerActivity) {
                  ((ContainerActivity) context).showFragment(GlobalLocalTabsFragment.class,
                      data, GlobalLocalTabsFragment.class.getName(), true,
                      FragmentOptions.DEFAULT);
                }
                return true;
              } else if ("1".equals(itemInfo[0])) {
                targetClass = AppsPagerActivity.class;
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              } else if ("2".equals(itemInfo[0])) {
                targetClass = GamesPagerActivity.class;
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              } else if ("3".equals(itemInfo[0])) {
                targetClass = TopicHomeActivity.class;
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              }
              intent.setClass(context, targetClass);
              intent.putExtras(data);
              context.startActivity(intent);
            } else {
              return false;
            }
            break;
          case 7:
            // Type 7 passes the link itself as EXTRA_DATA, together with a request to set the list
            // title.
            data.putString("EXTRA_DATA", item.getLink());
            data.putBoolean("EXTRA_IS_SET_TITLE", true);
            // The title extra is added only when the item has a title.
            if(item.getTitle()!=null){
            	data.putString("EXTRA_DATA_TITLE", item.getTitle());
            }
            intent = new Intent(context, PageableExtraListActivity.class);
            intent.putExtras(data);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            break;
          case 8:
            // This intent is built fresh, so the caller's isNewIntent choice is applied again.
            intent = new Intent(context, AllFeaturedActivity.class);
            if (isNewIntent) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            break;
          case 9:
            // Type 9 treats the link as an app id; AppDetailsLoadTask fetches the details and
            // starts the download asynchronously, so this returns before anything is fetched.
            new AppDetailsLoadTask(item.getLink(), context).executeInParallel(new Void[0]);
            break;
          case 11:
            try {
              // The type 11 link format is category[_detail]: "5_games" gives CATER 5 and
              // CATER_DETAIL "games", while "5" alone takes the detail from the item title. Errors
              // here are caught locally, so a bad number still returns true.
              String[] caterInfo = item.getLink().split("_");
              if (caterInfo != null && caterInfo.length > 0) {
                String cater = caterInfo[0];
                String cater_detail;
                if (caterInfo.length == 1)
                  cater_detail = item.getTitle();
                else
                  cater_detail = caterInfo[1];
                data.putInt("CATER",
                    Integer.valueOf(cater));
                data.putString("CATER_DETAIL", cater_detail);
                intent = new Intent(context,CategoryDetailPagerActivity.class);
                intent.putExtras(data);
                context.startActivity(intent);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
            break;
          case 14:
            // Type 14 reuses the shared intent, so isNewIntent alone decides its task flag.
            intent.setClass(context, MyAppsActivity.class);
            context.startActivity(intent);
            break;
          case 15:
        	  String link = item.getLink();
        	  // The type 15 link format is mode|topicId: "2|40" opens the comment-style topic page
        	  // for topic 40. Links without a bar start nothing.
        	  if(link!=null&(link.length() > 0 & link.contains("|"))){
        		  // The bar is escaped because split takes a regular expression.
        		  String []subString = link.split("\\|");
        		  if(subString.length>=2){
        			  
        			  String style = subString[0];
        			  data = new Bundle();
        			  // Both parts must parse as integers, otherwise the thrown exception makes
        			  // the call return false.
        			  data.putInt("TOPIC_ID", Integer.parseInt(subString[1]));
        			  int mode = Integer.parseInt(style);
            	      switch (mode) {
            		  case 1:
            			  intent = new Intent(context, TopicDetailsIconActivity.class);
            			  break;
            		  case 2:
            			  intent = new Intent(context,TopicDetailsCommentActivity.class);
            			  break;
            		  case 3:
            			  intent = new Intent(context,TopicDetailsRelatedActivity.class);
            			  break;
            		  // Unknown modes fall back to the icon-style topic page.
            		  default:
            			  intent = new Intent(context,TopicDetailsIconActivity.class);
            			  break;
            		  }
        			  intent.putExtras(data);
        			  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            		  context.startActivity(intent);
        		  }
        	  }
        	  break;
        	  case 16:
        		  // Type 16 loads the link as the URL in the in-app browser.
        		  String url = item.getLink();
				  data = new Bundle();
				  data.putString("URL", url);
				  intent = new Intent(context,WebBrowserActivity.class);
				  intent.putExtras(data);
				  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				  context.startActivity(intent);
        		  break;
        	  case 17:
        		  // Type 17 opens MustHaveActivity with no extras.
        		  intent = new Intent(context,MustHaveActivity.class);
        		  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		  context.startActivity(intent);
        		  break;
        	  case 18:
        		  data = new Bundle();
        		  // Type 18 uses the link as the search query.
        		  data.putString("query", item.getLink());
        		  intent = new Intent(context, SearchActivity.class);
        		  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		  intent.putExtras(data);
        		  context.startActivity(intent);
        		  break;
        	  case 19:
        		  data = new Bundle();
        		  // Type 19 passes the link as the activity id and the item title as its heading.
        		  data.putString("ActivityId", item.getLink());
				  data.putString("ActivityTitle", item.getTitle());
				  intent = new Intent(context, ImageActivityHomeActivity.class);
				  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				  intent.putExtras(data);
				  context.startActivity(intent);
        		  break;
        	  case 20:
        		  data = new Bundle();
        		  // Type 20 sends an empty bundle.
        		  intent = new Intent(context,TopListActicity.class);
        		  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		  intent.putExtras(data);
        		  context.startActivity(intent);
        		  break;
        	  case 21:
				  data = new Bundle();
				  // Type 21 passes the raw link to the wallpaper details screen under the key
				  // "link".
				  data.putString("link", item.getLink());
				  intent = new Intent(context, WallPaperDetailsActivity.class);
				  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				  intent.putExtras(data);
				  context.startActivity(intent);
			      break;
        	  case 22:
				  data = new Bundle();
				  // Type 22 treats the link as an image id and shows it under the item title.
				  data.putString("imageId", item.getLink());
				  data.putString("ActivityTitle", item.getTitle());
				  intent = new Intent(context, ImageShareDetailsActivity.class);
				  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				  intent.putExtras(data);
				  context.startActivity(intent);
			      break;
        	  case 23:
                  data = new Bundle();
				  // Type 23 passes only the title; the link is not used.
				  data.putString("ActivityTitle", item.getTitle());
				  intent = new Intent(context, ImageShareNewActivity.class);
				  intent.putExtras(data);
				  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				  context.startActivity(intent);
			      break;
        	  case 24:
				  // Type 24 opens GlobalHomeActivity with no extras.
				  intent = new Intent(context, GlobalHomeActivity.class);
				  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				  context.startActivity(intent);
			      break;
        	  case 25:
        		  data = new Bundle();
				  // Type 25 passes the title, the link as URL and the item's extra field to the
				  // news browser.
				  data.putString("title",item.getTitle());
				  data.putString("URL", item.getLink());
				  data.putString("extra", item.getExtra());
				  intent = new Intent(context,WebBrowserNewsActivity.class);
				  intent.putExtras(data);
				  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				  context.startActivity(intent);
        		  break;
        	  // Types not listed here start nothing and still return true.
        	  default:
        		  break;
        	  }
      }
    } catch (Exception e) {
      // Any exception from parsing or from starting an activity becomes a false result; by then
      // the failing case may have done nothing at all.
      e.printStackTrace();
      hasError = true;
    }
    return !hasError;
  }

  /**
   * Linear search of a fixed list of codes; for example 14 returns true, while 12 and 13 return
   * false.
   */
  public static boolean isValidLinkType(int linkType) {
    int[] validTypes = { -2, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 14, 15, 16,
        19, 20, 21, 22, 23, 24, 25, 26 };
    boolean found = false;
    for (int i = 0, len = validTypes.length; i < len; ++i) {
      if (validTypes[i] == linkType) {
        found = true;
        break;
      }
    }
    return found;
  }
}
