/*
 * Builds the home-list row for the recommended card. getView inflates or reuses the row, then
 * bindAppDetails fills the icon cluster and bindIdentifierFlags fills the footer from the first
 * app detail. One detail gets a full row with name, size, packet text, star rating, icon, and an
 * action button whose icon and label follow AppsStatusProvider.statusMap. Longer lists get icon
 * views taken from the ViewRecycler. Clicks go to RecommendAppClickListener,
 * RecommendMoreClickListener and RecommendHeaderClickListener, each given the tab index and list
 * position so their tracking events name the source page.
 */
package me.om.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import me.om.ax.R;
import me.om.app.base.BaseActivity;
import me.om.app.base.BaseListFragment;
import me.myapps.AppsStatusProvider;
import me.beldavia.layout.PlayCardClusterViewContent;
import me.beldavia.layout.ViewRecycler;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

public final class HomeCrackCardBuilder extends HomeHelper {

  /**
   * Callers read the five values by index: [0] an icon count cap of 1, [1] icon size plus margin,
   * [2] the margin, [3] the screen width in pixels, [4] icon size plus margin again; e.g. a 96 px
   * icon with an 8 px margin on a 1080 px screen gives {1, 104, 8, 1080, 104}.
   */
  private static int[] computeIconSizes(Context context) {
    Resources resources = context.getResources();
    int screenWidth = resources.getDisplayMetrics().widthPixels;
    int margin = context.getResources().getDimensionPixelSize(R.dimen.home_item_manager_icon_margin);
    return new int[] { 1, resources.getDimensionPixelSize(R.dimen.app_list_icon_size)+margin, margin
        , screenWidth, resources.getDimensionPixelSize(R.dimen.app_list_icon_size)+margin };
  }

  /**
   * Binds one card into a new or recycled row view. A recycled view must have come from this
   * method, since its tag is cast to CrackCardViewHolder.
   */
  public static View getView(BaseListFragment fragment, LayoutInflater layoutInflater, View view,
                       int index, ViewGroup parent, HomePageListProto.HomePageList.HomePageListItem viewmodel,
                       ViewRecycler viewRecycler, int type) {
    // A new row is inflated once and its child views are stored as the view tag, so later binds
    // skip the findViewById lookups.
    CrackCardViewHolder viewHolder;
    if (view == null) {
      viewHolder = new CrackCardViewHolder();
      view = layoutInflater.inflate(R.layout.home_manage_crack_item, parent, false);
      viewHolder.titleBar = (LinearLayout) view
          .findViewById(R.id.group_title_bar);
      viewHolder.appIcons = (PlayCardClusterViewContent) view
          .findViewById(R.id.home_manage_item_appIcons);
      viewHolder.footer = (LinearLayout) view
          .findViewById(R.id.home_manage_item_foot);
      view.setTag(viewHolder);
    } else {
      viewHolder = (CrackCardViewHolder) view.getTag();
    }
    // This view event is sent on every bind, whether the row is new or recycled.
    AnalyticsLogger.trackView(fragment.getActivity(), "crack_recommend_mainpage");
    // Without a manage item the row is returned unbound, so a recycled row keeps whatever it
    // showed before.
    if (viewmodel.getManageItem() != null) {
      // header
      TextView titlebarTextView = (TextView) viewHolder.titleBar.findViewById(R.id.group_title);
      TextView titlebarMoreView = (TextView) viewHolder.titleBar.findViewById(R.id.group_more);
      // The header shows the server's total count, e.g. a count of 12 gives "ALL(12)", whatever
      // number of details is actually bound.
      titlebarMoreView.setText("ALL(" + Integer.toString(viewmodel.getManageItem().getCount()) + ")");
      titlebarTextView.setText(fragment.getString(R.string.crack_title_home_recommend));
      // The constructor takes (fragment, tabIndex, position), so type is passed as the tab index
      // and index as the list position.
      viewHolder.titleBar.setOnClickListener(
          new RecommendHeaderClickListener(fragment, type, index));

      bindAppDetails(viewmodel, fragment, viewHolder, layoutInflater, viewRecycler,
          index, type);

      // Runs after bindAppDetails and builds the footer from the identifier flags of the first app
      // detail.
      bindIdentifierFlags(viewHolder, viewmodel, fragment);

    }
    return view;

  }

  @SuppressLint("InlinedApi")
  private static void bindAppDetails(HomePageListProto.HomePageList.HomePageListItem viewmodel,
                                     BaseListFragment fragment, CrackCardViewHolder viewHolder,
                                     LayoutInflater layoutInflater,
                                     ViewRecycler viewRecycler, int index, int type) {
    List<HomePageListProto.HomePageList.ManageItemAppDetail> appDetailList = viewmodel.getManageItem().getAppDetailList();
    // A null or empty detail list leaves the cluster untouched, so a recycled row keeps its old
    // children.
    if (appDetailList != null && appDetailList.size() > 0) {
      // The cluster is cleared before adding, so children do not pile up across rebinds of the
      // same row.
      viewHolder.appIcons.removeAllViews();
      // Exactly one detail gets the full single-app layout; two or more go to the icon-strip
      // branch.
      if (appDetailList.size() == 1) {
        int iconSizes[] = computeIconSizes(fragment.getActivity());
        // Inflated with no parent; its size comes from the child width and height set on the
        // cluster below.
        View contentView = layoutInflater.inflate(R.layout.manage_crack_home_app_item, null);
        ImageView appIcon = (ImageView) contentView.findViewById(R.id.app_icon);
        TextView appName = (TextView) contentView.findViewById(R.id.app_name);
        TextView appSize = (TextView) contentView.findViewById(R.id.app_size);
        TextView appPack = (TextView) contentView.findViewById(R.id.app_packet);
        TextView appStatus = (TextView) contentView.findViewById(R.id.app_status);
        ImageView appOperation = (ImageView) contentView.findViewById(R.id.app_operation);
        RatingBar appRatingBar = (RatingBar) contentView.findViewById(R.id.app_ratingbar);

        HomePageListProto.HomePageList.ManageItemAppDetail appDetail = appDetailList.get(0);
        if (appDetail != null) {
          appName.setText(appDetail.getAppName());
          // Sizes of 0 or 1 byte hide the size text, e.g. 0 hides it and 2048 is shown formatted.
          if (appDetail.getApkSize() > 1L) {
            appSize.setText(BeldaViaUtils.formatByteSize(appDetail.getApkSize()));
            appSize.setVisibility(View.VISIBLE);
          } else {
            appSize.setVisibility(View.GONE);
          }
          // Packet 0 selects the crack_packeg_no string and any other value selects
          // crack_packeg_yes.
          if (appDetail.getPacket() == 0) {
            appPack.setText(fragment.getString(R.string.crack_packeg_no));
          } else {
            appPack.setText(fragment.getString(R.string.crack_packeg_yes));
          }
          
          //设置RatingBar
          int count = appDetail.getStar1()+appDetail.getStar2()+appDetail.getStar3()+appDetail.getStar4()+appDetail.getStar5();
          // The rating is the weighted mean of the five star counts, e.g. one 3-star, two 4-star
          // and one 5-star vote give (3+8+5)/4 = 4.0; with no votes it stays 0, which avoids
          // dividing by zero.
          float rating = 0;
          if (count > 0) {
            rating = (float) (appDetail.getStar1()+2*appDetail.getStar2()+3*appDetail.getStar3() +
                              4*appDetail.getStar4() + 5*appDetail.getStar5()) / count;
          }
          appRatingBar.setRating(rating);
          
          // loadIcon skips loading when the fragment is detached and getActivity returns null.
          loadIcon(fragment.getActivity(), appIcon, appDetail.getIconurl());
          
          // This AppListItem drives both the status lookup and RecommendAppClickListener; its id
          // is the detail's pkg, and MCoin is fixed at 0, so the price text below is computed for
          // 0.
          final AppListItemProto.AppListItem appListItem = new AppListItemProto.AppListItem();
          appListItem.setName(appDetail.getAppName());
          appListItem.setId(appDetail.getPkg());
          appListItem.setDownloadURL(appDetail.getDownloadURL());
          appListItem.setIconURL(appDetail.getIconurl());
          appListItem.setVersion(appDetail.getVersion());
          appListItem.setVersionCode(appDetail.getVersionCode());
          appListItem.setSignature(appDetail.getSignature());
          appListItem.setMCoin(0);
          appListItem.setPkgName(appDetail.getPkgName());
          appListItem.setFileType(appDetail.getFileType());
          Context context = fragment.getActivity();
          // The status is keyed by the item id; a missing entry becomes -1 and falls to default.
          // RecommendAppClickListener uses the same lookup, so the shown icon matches what a tap
          // does.
          Integer status = AppsStatusProvider.statusMap.get(appListItem.getId());
          // Downloading, installing and verifying use 9sp labels, while the others use 14sp. The
          // default and unmatched 600 paths set the operation icon only inside the appStatus null
          // check; every other path sets it regardless.
          switch (status == null ? -1 : status) {
            case 100:
            case 190:
              appOperation.setImageResource(R.drawable.topic_btn_downloading);
              if (appStatus != null) {
                appStatus.setText(R.string.downloading);
                appStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
                appStatus.setTextColor(context.getResources().getColor(
                                        R.color.app_list_status_gray));
              }
              break;

            case 130:
            case 800:
              appOperation.setImageResource(R.drawable.topic_btn_downloading);
              if (appStatus != null) {
                appStatus.setText(R.string.paused);
                appStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                appStatus.setTextColor(context.getResources().getColor(
                                        R.color.app_list_status_gray));
              }
              break;

            case 140:
              appOperation.setImageResource(R.drawable.topic_report_btn);
              if (appStatus != null) {
                appStatus.setText(R.string.report);
                appStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                appStatus.setTextColor(context.getResources().getColor(
                                        R.color.app_list_status_yellow));
              }
              break;

            case 300:
              appOperation.setImageResource(R.drawable.topic_btn_installing);
              if (appStatus != null) {
                appStatus.setText(R.string.installing);
                appStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
                appStatus.setTextColor(context.getResources().getColor(
                                        R.color.app_list_status_gray));
              }
              break;

            case 210:
              appOperation.setImageResource(R.drawable.topic_btn_installing);
              if (appStatus != null) {
                appStatus.setText(R.string.download_verifying);
                appStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
                appStatus.setTextColor(context.getResources().getColor(
                                        R.color.app_list_status_gray));
              }
              break;

            case 200:
              appOperation.setImageResource(R.drawable.topic_btn_install);
              if (appStatus != null) {
                appStatus.setText(R.string.Install);
                appStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                appStatus.setTextColor(context.getResources().getColor(
                                        R.color.app_list_status_yellow));
              }
              break;

            case 180:
            case 220:
              appOperation.setImageResource(R.drawable.topic_redownload_btn);
              if (appStatus != null) {
                appStatus.setText(R.string.retry);
                appStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                appStatus.setTextColor(context.getResources().getColor(
                                        R.color.app_list_status_yellow));
              }
              break;

            // Default covers -1 and any unlisted status: it shows the price text in green, with
            // the plain download icon unless the item has a lite download URL, in which case it
            // uses the selector.
            default:
              if (appStatus != null) {
                final String price = BeldaViaUtils.getPaymentText(context, appListItem.getMCoin());
                appStatus.setText(price);
                appStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                appStatus.setTextColor(context.getResources().getColor(
                                        R.color.app_list_status_green));
                if (appListItem.getLiteDownloadURL() == null || appListItem.getLiteDownloadURL().length() == 0) {
                    appOperation.setImageResource(R.drawable.topic_btn_download);
                } else {
                     appOperation.setImageResource(R.drawable.download_type_selector);
                }
              }
              break;

            case 500:
              appOperation.setImageResource(R.drawable.topic_btn_update);
              if (appStatus != null) {
                appStatus.setText(R.string.Update);
                appStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                appStatus.setTextColor(context.getResources().getColor(
                                        R.color.app_list_status_yellow));
              }
              break;

            // For 600, the installed package is compared by signature, using pkgName or falling
            // back to the id when pkgName is empty. A match shows Open; otherwise the row looks
            // the same as the default case.
            case 600:
              String pkgName = appListItem.getPkgName();
              if (TextUtils.isEmpty(pkgName)) {
                pkgName = appListItem.getId();
              }
              final boolean match = BeldaViaUtils.isSignatureMatch(context, pkgName,
                                    appListItem.getSignature());
              if (match) {
                appOperation.setImageResource(R.drawable.topic_btn_open);
                if (appStatus != null) {
                  appStatus.setText(R.string.Open);
                  appStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                  appStatus.setTextColor(context.getResources().getColor(
                                          R.color.app_list_status_green));
                }
              } else {
                if (appStatus != null) {
                  final String price = BeldaViaUtils.getPaymentText(context,
                                       appListItem.getMCoin());
                  appStatus.setText(price);
                  appStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                  appStatus.setTextColor(context.getResources().getColor(
                                          R.color.app_list_status_green));
                  if (appListItem.getLiteDownloadURL() == null || appListItem.getLiteDownloadURL().length() == 0) {
                    appOperation.setImageResource(R.drawable.topic_btn_download);
                  } else {
                     appOperation.setImageResource(R.drawable.download_type_selector);
                  }
                }
              }
              break;
          }
          
          // The button and the rest of the row use different listeners: the button acts on the app
          // by status, while the row opens the recommend list activity.
          appOperation.setOnClickListener(new RecommendAppClickListener(fragment, appListItem, index, type));
          contentView.setOnClickListener(new RecommendMoreClickListener(fragment, type, index));
        }
        viewHolder.appIcons.setMutileDuplicateChildMargin(iconSizes[2], iconSizes[2], iconSizes[2], 0);
        // The single-app child takes the full screen width from iconSizes[3].
        viewHolder.appIcons.setMutileDuplicateChildWidth(iconSizes[3]);
        // A non-empty whatsNew adds update_log_height to the child height, e.g. 104 plus 60 gives
        // 164 px.
        if (TextUtils.isEmpty(appDetail.getWhatsNew())) {
          viewHolder.appIcons.setMutileDuplicateChildHeight(iconSizes[4]);
        } else {
          Resources res = fragment.getResources();
          viewHolder.appIcons.setMutileDuplicateChildHeight(iconSizes[4]
                                                            +res.getDimensionPixelSize(R.dimen.update_log_height));
        }
        viewHolder.appIcons.addView(contentView);
      } else {
        // recycleContentChildren is called on the cluster before icon views are obtained from the
        // same recycler by layout id.
        int iconSizes[] = computeIconSizes(fragment.getActivity());
        viewRecycler.recycleContentChildren(viewHolder.appIcons,
                                                         R.layout.manage_item_app_icon, iconSizes[0]);
        // With iconSizes[0] at 1, at most one icon is bound, e.g. 3 details give min(1, 3) = 1.
        int maxIndex = Math.min(iconSizes[0], appDetailList.size());
        for (int i = 0; i < maxIndex; i++) {
          ImageView appIcon = (ImageView) viewRecycler.obtainView(R.layout.manage_item_app_icon,
              layoutInflater);
          ViewGroup.LayoutParams layouParams = new ViewGroup.LayoutParams(iconSizes[1], iconSizes[1]);
          appIcon.setLayoutParams(layouParams);
          HomePageListProto.HomePageList.ManageItemAppDetail appDetail = appDetailList.get(i);
          if (appDetail != null) {
            FragmentActivity activity = fragment.getActivity();
            String iconUrl = "pkg://" + appDetail.getPkg() + "?density=480";
            int w = iconSizes[1];
            int h = iconSizes[1];
            // When the fragment is detached no image is requested, but the icon view is still
            // added to the cluster.
            if (activity != null) {
              com.d.a.b.a.f size = new com.d.a.b.a.f(w, h);
              ((BaseActivity) activity).getImageLoader().a(iconUrl, appIcon, null, null, null, size);
            }
          }
          // The cluster's child margin and size are reset on each pass with the same values.
          viewHolder.appIcons.setMutileDuplicateChildMargin(iconSizes[2], 0, iconSizes[2], 0);
          viewHolder.appIcons.setMutileDuplicateChildWidth(iconSizes[1]);
          viewHolder.appIcons.setMutileDuplicateChildHeight(iconSizes[1]);
          viewHolder.appIcons.addView(appIcon);
        }
      }
    }
  }

  /**
   * The activity is cast to BaseActivity to reach its image loader, so any non-null activity
   * passed in must be a BaseActivity.
   */
  private static void loadIcon(Activity activity, ImageView imageView, String iconUrl) {
    if (activity != null) {
      BaseActivity context = (BaseActivity) activity;
      context.getImageLoader().a(iconUrl, imageView);
    }
  }

  /**
   * Rebuilds the footer with one crack_list_flag_identifier_item per flag. The footer is shown
   * once a flag is added and hidden when there are none, and it is cleared first so recycled rows
   * do not stack flags.
   */
  private static void bindIdentifierFlags(CrackCardViewHolder viewHolder,
                                          HomePageListProto.HomePageList.HomePageListItem viewmodel, BaseListFragment fragment) {
    HomePageListProto.HomePageList.ManageItemAppDetail appDetail = viewmodel.getManageItem().getAppDetailList().get(0);
    if (appDetail.getIdentifierFlagList() != null && appDetail.getIdentifierFlagCount() > 0) {
      List<HomePageListProto.HomePageList.ManageItemAppDetail.IdentifierFlag> identifierFlags = appDetail.getIdentifierFlagList();
      viewHolder.footer.removeAllViews();
      for (int i = 0; i < identifierFlags.size(); i++) {
        HomePageListProto.HomePageList.ManageItemAppDetail.IdentifierFlag identifierFlag = identifierFlags.get(i);
        RelativeLayout identifierView =
          (RelativeLayout) fragment.getActivity().getLayoutInflater().inflate(R.layout.crack_list_flag_identifier_item,null);
        // Each flag view wraps its content in width and fills the footer's height.
        identifierView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        final ImageView identifierIcon = (ImageView) identifierView.findViewById(R.id.identifier_group_item_icon);
        final TextView identifierName = (TextView) identifierView.findViewById(R.id.identifier_group_item_name);

        String name = identifierFlag.getInfo();
        // Empty info or icon values leave the inflated layout's default text or image in place.
        if (!TextUtils.isEmpty(name)) {
          identifierName.setText(name);
        }

        String iconURL = identifierFlag.getIcon();
        if (!TextUtils.isEmpty(iconURL)) {
          loadIcon(fragment.getActivity(), identifierIcon, iconURL);
        }
        viewHolder.footer.setVisibility(View.VISIBLE);
        viewHolder.footer.addView(identifierView);
      }
    } else {
      viewHolder.footer.setVisibility(View.GONE);
    }
  }
}
