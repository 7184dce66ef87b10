/*
 * Binds paged app-list items to row views for the fragment that owns it, picking row layouts and
 * holder fields by the fragment's layout type and sort order, both read once in the constructor.
 * createItemView inflates a fresh layout for ordinary rows and keeps ad views in the fragment's
 * position-keyed cache. canReuseView keeps ad rows and app rows from being recycled into each
 * other, and bindView fills an app row through a holder stored in the view's tag. Paging goes to
 * the fragment: loadPage and refreshPage start or restart a loader whose id is the page number,
 * and onCreateLoader asks the fragment to build it. Install state is read from the static
 * AppsStatusProvider.statusMap, and clicks go back to the fragment through listeners that hold
 * this adapter.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import me.om.app.base.ListLoadStateListener;
import me.om.app.base.PagedListAdapter;
import me.om.ax.R;
import me.myapps.AppsStatusProvider;
import me.beldavia.ads.facebook.FacebookAds;
import me.beldavia.layout.RobotoButton;
import me.beldavia.layout.RobotoTextView;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.BeldaViaUtils;

public final class AppListAdapter4 extends PagedListAdapter {
  /**
   * Owning fragment; it supplies resources, image loading, the view cache, loaders and status
   * display, and the click listeners reach it through this field.
   */
  final AppListFragment4 fragment;

  /**
   * Pixel size from app_list_icon_size, used as both width and height when each row's icon is
   * loaded.
   */
  private int iconSize;
  private int pendingType = -1;
  /**
   * Layout type from the fragment; 1, 4, 5 and 6 pick special layouts and holder fields, and any
   * other value uses the default app_list_item row.
   */
  private int viewType = 0;
  /**
   * Sort order from the fragment; only 10000 and 10001 change how a row is bound (the download
   * icon, and for layout 1 the download-count text).
   */
  private int sortType = 0;
  /**
   * Trend image size in pixels, used only for layout 4 rows in the first ten positions.
   */
  private int trendWidth;
  private int trendHeight;

  /**
   * Ad rows are skipped. For app rows it fills name, rating, author, a download count or relative
   * update age, the operation state, description, rank badge and finally the icon, each only where
   * the holder has that view.
   */
  @Override
  protected final void bindView(final View view, Object itemData) {
    final AppListItemProto.AppListItem item = (AppListItemProto.AppListItem) itemData;
    // ad rows are not bound here
    if (view.getId() == AppListFragment4.AD_VIEW_ID || FacebookAds.isFacebookAd(item)) return;

    AppCollectionViewHolder holder;
    // The holder is built on the first bind of a view and kept in its tag, so a recycled view
    // skips the findViewById lookups.
    if (view.getTag() == null) {
      holder = new AppCollectionViewHolder();

      // Case 1 falls through into 4 and then into 5/6, so a layout-1 holder also looks up
      // operation, trendDiagram, status and countryCode, and a layout-4 holder also looks up
      // countryCode; an id missing from the inflated layout leaves that field null.
      switch (viewType) {
        case 1:
          holder.icon = (ImageView) view.findViewById(R.id.app_icon);
          holder.orderNumber = (RobotoTextView) view.findViewById(R.id.app_order_id_icon);
          holder.name = (RobotoTextView) view.findViewById(R.id.app_name);
          holder.rating = (RatingBar) view.findViewById(R.id.ratingbar);
          holder.twOperation = (RobotoButton) view.findViewById(R.id.tw_operation);
          holder.description = (RobotoTextView) view.findViewById(R.id.app_desc);
          holder.downloadCount = (RobotoTextView) view.findViewById(R.id.app_downloadCount);
          holder.downloadIcon = (ImageView) view.findViewById(R.id.app_download_icon);
          // falls through

        case 4:
          holder.icon = (ImageView) view.findViewById(R.id.app_icon);
          holder.orderNumber = (RobotoTextView) view.findViewById(R.id.app_order_id_icon);
          holder.name = (RobotoTextView) view.findViewById(R.id.app_name);
          holder.rating = (RatingBar) view.findViewById(R.id.ratingbar);
          holder.operation = (ImageView) view.findViewById(R.id.operation);
          holder.description = (RobotoTextView) view.findViewById(R.id.app_desc);
          holder.downloadCount = (RobotoTextView) view.findViewById(R.id.app_downloadCount);
          holder.downloadIcon = (ImageView) view.findViewById(R.id.app_download_icon);
          holder.trendDiagram = (ImageView) view.findViewById(R.id.trend_diagram);
          holder.status = (RobotoTextView) view.findViewById(R.id.status);
          // falls through

        case 5:
        case 6:
          holder.icon = (ImageView) view.findViewById(R.id.app_icon);
          holder.orderNumber = (RobotoTextView) view.findViewById(R.id.app_order_id_icon);
          holder.name = (RobotoTextView) view.findViewById(R.id.app_name);
          holder.rating = (RatingBar) view.findViewById(R.id.ratingbar);
          holder.operation = (ImageView) view.findViewById(R.id.operation);
          holder.countryCode = (TextView) view.findViewById(R.id.country_code);
          holder.downloadCount = (RobotoTextView) view.findViewById(R.id.app_downloadCount);
          holder.status = (RobotoTextView) view.findViewById(R.id.status);
          break;

        // Default rows look up no order number, description or download count, so the steps
        // guarded by those null checks are skipped for them.
        default:
          holder.icon = (ImageView) view.findViewById(R.id.app_icon);
          holder.name = (RobotoTextView) view.findViewById(R.id.app_name);
          holder.rating = (RatingBar) view.findViewById(R.id.ratingbar);
          holder.operation = (ImageView) view.findViewById(R.id.operation);
          holder.status = (RobotoTextView) view.findViewById(R.id.status);
          holder.author = (RobotoTextView) view.findViewById(R.id.author);
      }
      view.setTag(holder);
    } else {
      holder = (AppCollectionViewHolder) view.getTag();
    }

    //set info
    holder.name.setText(item.getName());
    // Like the name line above, this has no null check, so every row layout must contain both
    // app_name and ratingbar.
    holder.rating.setRating(item.getRatingAverage());
    if (holder.author != null) {
      holder.author.setText(item.getAuthor());
    }

    if (holder.downloadIcon != null) {
      // The icon is set only for sort orders 10000 and 10001; under any other order a recycled
      // view keeps whatever image it last showed.
      if (sortType == 10000) {
        holder.downloadIcon.setImageResource(R.drawable.app_list_tw_download_icon);
      }
      if (sortType == 10001) {
        holder.downloadIcon.setImageResource(R.drawable.app_list_tw_updatetime_icon);
      }
    }

    if (holder.downloadCount != null) {
      // The formatted download count is shown for layout 1 under sort 10000, and always for
      // layouts 4 and 6; otherwise a non-empty update time becomes a relative age.
      if ((sortType == 10000 && viewType == 1)
          || viewType == 4
          || viewType == 6) {

        holder.downloadCount.setText(BeldaViaUtils.formatWithCommas(String.valueOf(item.getDownloadTimes())));

      } else if (!TextUtils.isEmpty(item.getUpdateTime())) {
        // A parse result of zero or less puts the raw update-time string in the view instead of an
        // age.
        long updatetime = AppListFragment4.parseDate(item.getUpdateTime(), "yyyy-MM-dd");
        if (updatetime > 0) {
          // A positive gap is shown in the largest unit that is at least one: 45 days gives 45/30
          // = 1 month; 400 days gives 13 months, so 13/12 = 1 year; 5 hours gives 0 days and 5
          // hours. A gap under one minute matches no branch and sets no text, and a zero or
          // negative gap shows the minutes string with "1".
          long timegap = System.currentTimeMillis() - updatetime;
          if (timegap > 0) {
            // 30*24*3600 = 2,592,000 fits in an int, and the long literal 1000l then widens the
            // product to 2,592,000,000 ms, which would overflow an int.
            long m30 = 30 * 24 * 3600 * 1000l;// 30 days
            long timegap_month = timegap / m30;
            long timegap_year = timegap_month / 12;

            long dd = 24 * 3600 * 1000l;// 1 day
            long timegap_dd = timegap / dd;

            long hh = 3600 * 1000l;// 1 hour
            long timegap_hh = timegap / hh;

            long mm = 60 * 1000l;// 1 minute
            long timegap_mm = timegap / mm;

            if (timegap_month >= 12) {
              holder.downloadCount.setText(fragment.getString(R.string.updated_time_in_years, timegap_year));
            } else if (timegap_month > 0) {
              holder.downloadCount.setText(
                  fragment.getString(R.string.updated_time_in_months, timegap_month));
            } else if (timegap_dd > 0) {
              holder.downloadCount.setText(fragment.getString(R.string.updated_time_in_days, timegap_dd));
            } else if (timegap_hh > 0) {
              holder.downloadCount.setText(fragment.getString(R.string.updated_time_in_hours, timegap_hh));
            } else if (timegap_mm > 0) {
              holder.downloadCount.setText(
                  fragment.getString(R.string.updated_time_in_minutes, timegap_mm));
            }
          } else {
            holder.downloadCount.setText(fragment.getString(R.string.updated_time_in_minutes, "1"));
          }
        } else {
          holder.downloadCount.setText(item.getUpdateTime());
        }
      }
    }

    // type is captured per item for the operation click listener and for updateStatusView.
    int type = BeldaViaUtils.getBooleanFlag(item.getId());
    // Layout 1 shows state on the twOperation text button; every other layout leaves state display
    // to the fragment's updateStatusView.
    if (viewType == 1) {
      fragment.getActivity();

      if (fragment.isAdded()) {

        // statusMap is keyed by item id; an item with no entry gets -1 and lands in the default
        // branch.
        Integer status = AppsStatusProvider.statusMap.get(item.getId());
        int statusCode = -1;
        if(status != null) {
          statusCode = status.intValue();
        }
        // Each status code sets label, text size and background together, and codes that share a
        // label are grouped; for 100 and 190 a type of 1 shows the payment text, any other type
        // the downloading label.
        switch (statusCode) {
          case 100:
          case 190:
            if (type == 1) {
              holder.twOperation.setText(
                  BeldaViaUtils.getPaymentTextTw(fragment.getActivity(), item.getMCoin()));
              holder.twOperation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
              holder.twOperation.setBackgroundResource(R.drawable.detail_btn_blue);
            } else {
              holder.twOperation.setText(R.string.downloading);
              holder.twOperation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
              holder.twOperation.setBackgroundResource(R.drawable.detail_btn_gray);
            }
            break;

          case 600:
            holder.twOperation.setText(R.string.Open);
            holder.twOperation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.twOperation.setBackgroundResource(R.drawable.detail_btn_blue);
            break;

          case 130:
          case 800:
            holder.twOperation.setText(R.string.paused);
            holder.twOperation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.twOperation.setBackgroundResource(R.drawable.detail_btn_gray);
            break;

          case 200:
            holder.twOperation.setText(R.string.Install);
            holder.twOperation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.twOperation.setBackgroundResource(R.drawable.detail_btn_blue);
            break;

          case 300:
            holder.twOperation.setText(R.string.installing);
            holder.twOperation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            holder.twOperation.setBackgroundResource(R.drawable.detail_btn_gray);
            break;

          case 500:
            holder.twOperation.setText(R.string.Update);
            holder.twOperation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.twOperation.setBackgroundResource(R.drawable.detail_btn_blue);
            break;

          case 210:
            holder.twOperation.setText(R.string.download_verifying);
            holder.twOperation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6);
            holder.twOperation.setBackgroundResource(R.drawable.detail_btn_gray);
            break;

          case 140:
            holder.twOperation.setText(R.string.report);
            holder.twOperation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.twOperation.setBackgroundResource(R.drawable.detail_btn_gray);
            break;

          case 180:
          case 220:
            holder.twOperation.setText(R.string.retry);
            holder.twOperation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.twOperation.setBackgroundResource(R.drawable.detail_btn_gray);
            break;

          // Reached for -1 and for any unlisted code. With a non-empty lite download URL only the
          // operation image is changed (a layout-1 holder has it only through the case
          // fall-through), and twOperation keeps its previous label.
          default:
            if (item.getLiteDownloadURL() != null && item.getLiteDownloadURL().length() != 0) {
              holder.operation.setImageResource(R.drawable.download_type_selector);
            } else {
              holder.twOperation.setText(
                  BeldaViaUtils.getPaymentTextTw(fragment.getActivity(), item.getMCoin()));
              holder.twOperation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
              holder.twOperation.setBackgroundResource(R.drawable.detail_btn_blue);
            }
            break;
        }
      }

    } else {
      fragment.getActivity();

      // updateStatusView gets the same per-item type that the operation click listener below
      // receives.
      fragment.updateStatusView(holder, item, type);
    }

    // getPosition gives the item's zero-based index; a negative value skips all rank styling
    // below.
    final int orderId = getPosition(item);
    // Listeners are set again on every bind, so a recycled view acts on the item it now shows and
    // not on the one it showed before.
    if (holder.operation != null) {
      holder.operation.setOnClickListener(new AppCollectionOperationClickListener(this, item, type));
    }
    if (holder.twOperation != null) {
      holder.twOperation.setOnClickListener(new ActionClickListener(this, item));
    }
    if (holder.countryCode != null) {
      holder.countryCode.setText(item.getCountryCode());
    }
    if (holder.description != null) {
      // The overview wins unless it is null, empty or the literal string "null"; next comes the
      // description, and with neither the view is hidden (GONE) so no older text stays visible.
      if (item.getOverview() != null && (item.getOverview().length() > 0)
          && !item.getOverview().equals("null")) {
        holder.description.setVisibility(View.VISIBLE);
        holder.description.setText(item.getOverview());
      } else if (!TextUtils.isEmpty(item.getDescription())) {
        holder.description.setVisibility(View.VISIBLE);
        holder.description.setText(item.getDescription());
      } else {
        holder.description.setVisibility(View.GONE);
      }
    }
    if (orderId >= 0 && holder.orderNumber != null) {
      switch (viewType) {
        case 1:
          // The first three rows get image badges with the text cleared; from the fourth row on a
          // plain badge shows the rank, e.g. orderId 3 shows "4".
          if (orderId == 0) {
            holder.orderNumber.setBackgroundResource(R.drawable.app_list_item_num_one);
            holder.orderNumber.setText(null);
          } else if (orderId == 1) {
            holder.orderNumber.setBackgroundResource(R.drawable.app_list_item_num_two);
            holder.orderNumber.setText(null);
          } else if (orderId == 2) {
            holder.orderNumber.setBackgroundResource(R.drawable.app_list_item_num_three);
            holder.orderNumber.setText(null);
          } else {
            holder.orderNumber.setBackgroundResource(R.drawable.app_list_item_order_bg);
            holder.orderNumber.setText("" + (orderId + 1));
            holder.orderNumber.setTextColor(fragment.getResources().getColor(R.color.app_list_item_order_tv));
          }
          break;
        case 4:
          // A trend image appears only for orderId 0 to 9 with a non-empty URL; otherwise it is
          // hidden and its width set to 1 pixel. Case 4 then falls through to the badge styling of
          // 5 and 6.
          if (item.getTrendImgURL() == null || item.getTrendImgURL().length() <= 0
              || orderId < 0 || orderId > 9) {

            if (holder.trendDiagram != null) {
              holder.trendDiagram.setVisibility(View.INVISIBLE);
              holder.trendDiagram.getLayoutParams().width = 1;
            }
          } else {

            if (holder.trendDiagram != null) {
              holder.trendDiagram.setVisibility(View.VISIBLE);
              holder.trendDiagram.getLayoutParams().width = trendWidth;

              fragment.loadImage(item.getTrendImgURL(), holder.trendDiagram, trendWidth, trendHeight);
            }
          }
          // falls through
        case 5:
        case 6:
          String countryCode;
          // A null country code becomes "" so setText never receives null.
          if (item.getCountryCode() == null) {
            countryCode = "";
          } else {
            countryCode = item.getCountryCode();
          }

          // The first three rows each get their own badge and country-code backgrounds with white
          // rank text; every later row shares the fourth style and the order text color.
          if (orderId == 0) {
            if (holder.orderNumber != null) {
              holder.orderNumber.setBackgroundResource(R.drawable.list_numb_bg_01);
              holder.orderNumber.setTextColor(fragment.getResources().getColor(R.color.white));
            }
            if (holder.countryCode != null) {
              holder.countryCode.setText(countryCode);
              holder.countryCode.setBackgroundResource(R.drawable.list_time_bg_01);
            }
          } else if (orderId == 1) {
            if (holder.orderNumber != null) {
              holder.orderNumber.setBackgroundResource(R.drawable.list_numb_bg_02);
              holder.orderNumber.setTextColor(fragment.getResources().getColor(R.color.white));
            }
            if (holder.countryCode != null) {
              holder.countryCode.setText(countryCode);
              holder.countryCode.setBackgroundResource(R.drawable.list_time_bg_02);
            }
          } else if (orderId == 2) {
            if (holder.orderNumber != null) {
              holder.orderNumber.setBackgroundResource(R.drawable.list_numb_bg_03);
              holder.orderNumber.setTextColor(fragment.getResources().getColor(R.color.white));
            }
            if (holder.countryCode != null) {
              holder.countryCode.setText(countryCode);
              holder.countryCode.setBackgroundResource(R.drawable.list_time_bg_03);
            }
          } else {
            if (holder.orderNumber != null) {
              holder.orderNumber.setBackgroundResource(R.drawable.list_numb_bg_04);
              holder.orderNumber.setTextColor(fragment.getResources().getColor(R.color.app_list_item_order_tv));
            }
            if (holder.countryCode != null) {
              holder.countryCode.setText(countryCode);
              holder.countryCode.setBackgroundResource(R.drawable.list_time_bg_04);
            }
          }
          // From orderId 99 (rank "100") the rank has three digits, so the text drops from 12sp to
          // 9sp.
          holder.orderNumber.setText("" + (orderId + 1));
          if (orderId >= 99) {
            holder.orderNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
          } else {
            holder.orderNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
          }
          break;
      }
      holder.orderNumber.setOnClickListener(null);
    }

    // The icon is loaded last, square at iconSize, for every app row.
    fragment.loadImage(item.getIconURL(), holder.icon, iconSize, iconSize);
  }

  /**
   * Dimensions, layout type and sort order are read once here; changing the fragment's layout type
   * or sort order afterwards does not affect this adapter.
   */
  public AppListAdapter4(AppListFragment4 fragment, Activity host, int itemLayoutResource,
                         ListLoadStateListener loadStateListener) {
    super(host, itemLayoutResource, loadStateListener);
    this.fragment = fragment;

    iconSize = fragment.getResources().getDimensionPixelSize(R.dimen.app_list_icon_size);
    viewType = fragment.getLayoutType();

    sortType = fragment.getSortOrder();

    trendWidth =
        fragment.getResources().getDimensionPixelSize(
            R.dimen.local_hot_trend_width);
    trendHeight =
        fragment.getResources().getDimensionPixelSize(
            R.dimen.local_hot_trend_height);
  }

  /**
   * The fragment owns the page count; this only forwards it.
   */
  @Override
  public final int getPageCount() {
    return fragment.getPageCount();
  }

  /**
   * A recycled view is reused only for the same kind of row: an isAd item needs the AD_VIEW_ID
   * container, a Facebook ad needs the fb_ad_list_item view, and any other item needs a view that
   * is neither, so an app row is not bound into an ad view.
   */
  @Override
  protected final boolean canReuseView(View view, int position) {
    AppListItemProto.AppListItem item = (AppListItemProto.AppListItem) getItem(position);
    if (item != null && item.hasIsAd() && item.getIsAd()) {
      return view.getId() == AppListFragment4.AD_VIEW_ID;
    }

    if (FacebookAds.isFacebookAd(item)) {
      return view.getId() == R.id.fb_ad_list_item;
    }

    return view.getId() != AppListFragment4.AD_VIEW_ID && view.getId() != R.id.fb_ad_list_item;
  }

  @Override
  protected final View createItemView(int position) {
    // fragment.viewCache holds views weakly by position, so a cleared reference reads as null and
    // a new view is built.
    WeakReference<View> viewRef =
        fragment.viewCache.get(position);

    View view = null;
    RelativeLayout relativeLayout = null;

    if (viewRef != null) {
      view = viewRef.get();
      // The cast assumes every cached view is a RelativeLayout; when the reference is cleared both
      // stay null, and the view == null checks below are tested before relativeLayout is used.
      relativeLayout = (RelativeLayout) view;
    }
    AppListItemProto.AppListItem item = (AppListItemProto.AppListItem) getItem(position);
    // A Facebook ad reuses the cached view only if it still has the fb_ad_list_item id; otherwise
    // FacebookAds.createAdView builds one for the item's id and position, and it replaces the
    // cache entry.
    if (FacebookAds.isFacebookAd(item)) {
      if (view == null || relativeLayout.getId() != R.id.fb_ad_list_item) {
        FragmentActivity host = fragment.getActivity();
        int orderId = getPosition(item);
        String itemId = item.getId();
        item.getStar1();
        item.getStar2();
        view = FacebookAds.createAdView(host, orderId, itemId);

        fragment.viewCache.put(position, new WeakReference<View>(view));
      }
    } else if (viewType == 1) {
        view = fragment.getLayoutInflater(null).inflate(R.layout.app_list_taiwan_item, null);
    } else if (item != null && item.hasIsAd() && item.getIsAd()) {
      // An isAd item reuses any view cached at its position; a new one is a white RelativeLayout
      // with id AD_VIEW_ID holding an AdViewLayout whose height is ad_home_item_background_height,
      // with the item's ad position and type as ints.
      if (view == null) {
        RelativeLayout rl = new RelativeLayout(activity);
        rl.setBackgroundResource(R.color.white);
        rl.setId(AppListFragment4.AD_VIEW_ID);
        RelativeLayout.LayoutParams rlLayoutParams =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        int adHeight = fragment.getResources().getDimensionPixelSize(
            R.dimen.ad_home_item_background_height);
        rlLayoutParams.height = adHeight;
        rl.addView(
            new AdViewLayout((Activity) getContext(), "YOUR_AD_APP_ID",
                Integer.valueOf(item.getAdPosId()).intValue(), Integer.valueOf(
                item.getAdType()).intValue()),
            rlLayoutParams);

        fragment.viewCache.put(position, new WeakReference<View>(rl));
        view = rl;
      }
    } else {
      // Ordinary rows are inflated on each call and never put in the view cache; layouts 4 and 6
      // share the local-hot row layout.
      switch (viewType) {
        case 1:
          view = fragment.getLayoutInflater(null).inflate(R.layout.app_list_taiwan_item, null);
          break;
        case 4:
        case 6:
          view = fragment.getLayoutInflater(null).inflate(R.layout.app_list_item_local_hot, null);
          break;
        case 5:
          view = fragment.getLayoutInflater(null).inflate(R.layout.app_list_item_local_new, null);
          break;

        default:
          view = fragment.getLayoutInflater(null).inflate(R.layout.app_list_item, null);
      }
    }

    return view;
  }

  /**
   * The loader id is the page number that loadPage or refreshPage passed in, and the fragment
   * builds the loader for it.
   */
  @Override
  public final Loader<List<AppListItemProto.AppListItem>> onCreateLoader(int id, Bundle args) {
    return fragment.createLoader(id);
  }

  @Override
  public final void loadPage(int pageNumber) {
    // While the fragment is detached the page request is dropped, not queued.
    if (!fragment.isAdded()) {
      return;
    }
    // initLoader runs only while the footer reload group is hidden. An existing loader with this id is
    // reused rather than restarted.
    if (fragment.reloadGroup.getVisibility() != View.VISIBLE) {
      fragment.getLoaderManager().initLoader(pageNumber, null, this);
    }
  }

  @Override
  public final void refreshPage(int pageNumber) {
    fragment.getLoaderManager().restartLoader(pageNumber, null, this);
  }
}
