/*
 * Builds and refreshes the home-list card for a timed vote, and holds the actions its buttons lead
 * to. bindView sizes the card's media from the screen size and orientation, using either one image
 * or a row of app icons. It then works out the time left from the item's end time and the server
 * clock, and shows either the voting buttons or the check-result button. Option clicks, in
 * voteOption and the per-option click listeners, share the static voteInProgress flag, and while
 * it is set further option clicks do nothing. Result and detail clicks end in openVoteDetails.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import me.om.ax.R;
import me.om.app.activity.VoteDetailsActivity;
import me.om.app.base.BaseListFragment;
import me.om.ax.service.SyncService;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.layout.ViewRecycler;
import me.beldavia.protobuf.AppListItemProto.AppListItem;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem.OptionVote;
import me.beldavia.ui.CountdownTextUpdater;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Has only static members; the loadImage calls below resolve to HomeHelper, since this class does
 * not declare it.
 */
public final class HomeVoteItems extends HomeHelper
{

  // set once a vote option was clicked, blocks further vote clicks
  public static boolean voteInProgress = false;

  /**
   * Uses the list-adapter reuse pattern: a card is inflated once and then reused through the
   * VoteItemViewHolder in its tag. Because of that, every visibility, text and listener is set
   * again on each call, to replace what the previous item left behind. A null _item still yields
   * an inflated card with nothing bound. The call ends by starting a VoteActivityLoadTask for the
   * card.
   */
  public static View bindView(final BaseListFragment fragment, LayoutInflater layoutInflater, View convertView, int position, final HomePageListItem _item, ViewRecycler recycler, int pageType){
    final Activity activity = fragment.getActivity();
    int[] widthAndHeightPadding = null;
    VoteItemViewHolder holder = null;
    if (_item != null)
    {
      Resources resources = activity.getResources();
      DisplayMetrics dm = resources.getDisplayMetrics();

      // Width over height; it stays 1 when the item gives no ratio.
      float ratio = 1;
      switch (_item.getContentType()){
        case 1:
          // getAspectRatio must hold a decimal number, since Float.parseFloat throws on anything
          // else.
          if (!TextUtils.isEmpty(_item.getAspectRatio())) {
            ratio = Float.parseFloat(_item.getAspectRatio());
          }
          int _w = dm.widthPixels;
          final int _h = dm.heightPixels;
          // Ratios below 0.5 are raised to 0.5, so the image is never more than twice as tall as
          // it is wide.
          if(ratio < 0.5){
            ratio = 0.5f;
          }
          int padding = resources.getDimensionPixelSize(R.dimen.home_item_padding) + resources.getDimensionPixelSize(R.dimen.home_item_title_padding);
          // The width is the screen's short side (widthPixels in portrait, heightPixels in
          // landscape) minus padding on both sides. Example: 1080 px with paddings of 24 and 16
          // gives 1080 − 80 = 1000 px wide, and a ratio of 2.0 then gives 500 px high.
          if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            _w = _w - padding*2;
            int _h_ = (int)(_w / ratio);
            widthAndHeightPadding = new int[]{_w,_h_};
          }else{
            _w = _h - padding*2;
            int _h_ = (int)(_w / ratio);
            widthAndHeightPadding = new int[]{_w,_h_};
          }
          break;
        // Each app cell gets a quarter of the same available width, and the second value is the
        // icon edge, which is the cell minus vote_width_padding_icon. Example: 1000 px gives 250
        // px cells, and a 40 px inset gives 210 px icons.
        case 2:
          int _w_ = 0;
          if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            _w_ = dm.widthPixels;
          }else{
            _w_ = dm.heightPixels;
          }
          _w_ = _w_ - (resources.getDimensionPixelSize(R.dimen.home_item_padding) + resources.getDimensionPixelSize(R.dimen.home_item_title_padding))*2;
          _w_ = _w_ / 4;
          widthAndHeightPadding = new int[]{_w_,_w_-resources.getDimensionPixelSize(R.dimen.vote_width_padding_icon)};
          break;
      }
    }
    String endTime = _item != null ? _item.getEndTime() : null;
    // With no end time, the device's current time is used instead, so the vote is over or within a
    // moment of it once compared with server time.
    if(TextUtils.isEmpty(endTime)){
      endTime = String.valueOf(System.currentTimeMillis()/1000);
    }
    long currentTime = SyncService.getServerTimeMillis()/1000;
    // endTime is read as whole seconds since the epoch, and secondsLeft goes negative once that
    // moment has passed.
    long _endTime = Long.parseLong(endTime);
    long secondsLeft = (_endTime-currentTime);
    if (convertView == null)
    {
      holder = new VoteItemViewHolder();
      convertView = layoutInflater.inflate(R.layout.home_vote_item, null);
      holder.rootView = convertView.findViewById(R.id.cluster_card);
      holder.titleText = (TextView)convertView.findViewById(R.id.vote_header_title);
      holder.subtitleText = (TextView)convertView.findViewById(R.id.vote_header_summary);
      holder.headerBar = (RelativeLayout)convertView.findViewById(R.id.image_layout);
      holder.icon = (ImageView)convertView.findViewById(R.id.image);
      holder.optionsContainer = (LinearLayout)convertView.findViewById(R.id.icon_layout);
      holder.voteSection = (LinearLayout)convertView.findViewById(R.id.options_layout_1);
      holder.resultSection = (LinearLayout)convertView.findViewById(R.id.options_layout_2);
      holder.doSection = (LinearLayout)convertView.findViewById(R.id.options_layout_3);
      holder.checkSection = (LinearLayout)convertView.findViewById(R.id.options_result);
      holder.checkButton = (TextView)convertView.findViewById(R.id.options_result_btn);
      holder.noteText = (TextView)convertView.findViewById(R.id.home_vote_countdown_1);
      holder.footerText = (TextView)convertView.findViewById(R.id.home_vote_countdown_2);
      holder.shareAction = (RelativeLayout)convertView.findViewById(R.id.home_vote_share);
      holder.shareCountText = (TextView)convertView.findViewById(R.id.home_vote_share_count);
      holder.shareButtonContainer = (RelativeLayout)convertView.findViewById(R.id.home_vote_votes);
      holder.doCountText = (TextView)convertView.findViewById(R.id.home_vote_votes_count);
      holder.bottomBar = (RelativeLayout)convertView.findViewById(R.id.activity_over_layout);
      // The countdown takes milliseconds, while secondsLeft is in seconds.
      holder.voteButton = new CountdownTextUpdater(secondsLeft*1000);
      convertView.setTag(holder);
      // Logged once per inflated card, not on each rebinding.
      AnalyticsLogger.trackView(fragment.getActivity(),"MainPage_Vote");
    }
    else
    {
      holder = (VoteItemViewHolder)convertView.getTag();
    }
    // A reused card still holds the timer of the item it showed before, and cancelling it stops
    // that timer from writing into this card's views. On a freshly inflated card this also
    // replaces the timer made just above.
    if(holder.voteButton != null){
      holder.voteButton.cancel();
      holder.voteButton = new CountdownTextUpdater(secondsLeft*1000);
    }
    // The top padding is forced to 0 on every bind.
    convertView.setPadding(convertView.getPaddingLeft(), 0, convertView.getPaddingRight(), convertView.getPaddingBottom());
    if (_item != null && holder != null)
    {
      // The item's isOver is rewritten on each bind, and an end time equal to the server time
      // already counts as over. The check-result branch, the bottom bar and openVoteDetails all
      // read this value.
      if(_endTime <= currentTime){
        _item.setIsOver(true);
      }else{
        _item.setIsOver(false);
      }
      holder.titleText.setText(_item.getTitle());
      if (!TextUtils.isEmpty(_item.getActivityDescription()))
      {
        holder.subtitleText.setVisibility(View.VISIBLE);
        holder.subtitleText.setText(_item.getActivityDescription());
      }
      else
      {
        holder.subtitleText.setVisibility(View.GONE);
      }
      if (_item.getContentType() == 1)
      {
        holder.headerBar.setVisibility(View.VISIBLE); // image panel
        holder.optionsContainer.setVisibility(View.GONE); // apps panel
        ViewGroup.LayoutParams layoutParams = holder.headerBar.getLayoutParams();
        layoutParams.width = widthAndHeightPadding[0];
        layoutParams.height = widthAndHeightPadding[1];
        holder.headerBar.setLayoutParams(layoutParams);
        loadImage(fragment.getActivity(), holder.icon, _item.getImage(), widthAndHeightPadding[0], widthAndHeightPadding[1]);
      }
      else if (_item.getContentType() == 2)
      {
        holder.headerBar.setVisibility(View.GONE); // image panel
        holder.optionsContainer.setVisibility(View.VISIBLE); // apps panel
        // The loop runs appCount times and reads appList.get(i), so the list must hold at least
        // appCount entries.
        int appCount = _item.getAppCount();
        List<AppListItem> appList = _item.getAppList();
        RelativeLayout appItem = null;
        TextView textView = null;
        ImageView iconView = null;
        AppListItem innerAppInfo = null;
        if(appList != null && !appList.isEmpty()){
          recycler.recycleLayoutChildren(holder.optionsContainer, appCount);
          for(int i = 0 ; i < appCount; i++){
            appItem = (RelativeLayout) recycler.obtainView(R.layout.home_vote_item_icon, layoutInflater);
            View appOne = appItem.findViewById(R.id.group_item_fg);
            // Each cell is a square of the cell width, and the icon inside it is a square of the
            // smaller icon edge.
            appItem.setLayoutParams(new RelativeLayout.LayoutParams(widthAndHeightPadding[0], widthAndHeightPadding[0]));
            innerAppInfo = appList.get(i);
            textView = (TextView)appItem.findViewById(R.id.item_name);
            iconView = (ImageView)appItem.findViewById(R.id.item_icon);
            // A null app entry still adds its cell, but with no name, icon or click listener.
            if(innerAppInfo != null){
              appOne.setOnClickListener(new AppVoteClickListener(pageType, fragment, innerAppInfo, position, i, _item));
              textView.setText(innerAppInfo.getName());
              ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
              layoutParams.width = widthAndHeightPadding[1];
              layoutParams.height = widthAndHeightPadding[1];
              iconView.setLayoutParams(layoutParams);
              loadImage(fragment.getActivity(), iconView, innerAppInfo.getIconURL(), widthAndHeightPadding[1], widthAndHeightPadding[1]);
            }
            holder.optionsContainer.addView(appItem);
          }
        }
      }else{
        holder.headerBar.setVisibility(View.GONE);
        holder.optionsContainer.setVisibility(View.GONE);
      }
      // A card already voted on (getIsDo non-zero) or whose time is up shows only the check-result
      // button.
      if(_item.getIsDo() != 0 || _item.getIsOver() == true){
        holder.voteSection.setVisibility(View.GONE);
        holder.resultSection.setVisibility(View.GONE);
        holder.doSection.setVisibility(View.GONE);
        holder.checkSection.setVisibility(View.VISIBLE);
        holder.checkButton.setOnClickListener(new VoteResultClick(fragment, _item, position, pageType));
      }else{
        holder.voteSection.setVisibility(View.GONE);
        holder.resultSection.setVisibility(View.GONE);
        holder.doSection.setVisibility(View.GONE);
        holder.checkSection.setVisibility(View.GONE);
        // The layout is chosen by option count: 2 gives the two-button row, 3 gives three buttons
        // and 4 gives four. More than 4 falls back to the two-button row, showing only the first
        // two options. With 0 or 1 option every vote section stays hidden.
        if (_item.getOptionVotesCount() > 1)
        {
          switch(_item.getOptionVotesCount()){
            case 2:
              bindVoteOptions(convertView, holder, _item, fragment, position, pageType);
              break;
            case 3:
              List<OptionVote>  optionVotes1 = _item.getOptionVotesList();
              holder.resultSection.setVisibility(View.VISIBLE);
              // These holder fields are looked up here rather than at inflation, and only for the
              // layout this item uses.
              holder.optionCountText = (TextView)convertView.findViewById(R.id.options_layout_2_btn_1);
              OptionVote optionVoteAs0 = optionVotes1.get(0);
              holder.optionCountText.setText(optionVoteAs0.getOptionKey());
              holder.optionCountText.setOnClickListener(new OptionVoteCopyClickListener(fragment, holder, _item, optionVoteAs0, position, pageType));
              holder.percentText = (TextView)convertView.findViewById(R.id.options_layout_2_btn_2);
              OptionVote optionVoteAs1 = optionVotes1.get(1);
              holder.percentText.setText(optionVoteAs1.getOptionKey());
              holder.percentText.setOnClickListener(new OptionVoteAltCopyClickListener(fragment, holder, _item, optionVoteAs1, position, pageType));
              holder.timeText = (TextView)convertView.findViewById(R.id.options_layout_2_btn_3);
              OptionVote optionVoteAs2 = optionVotes1.get(2);
              holder.timeText.setText(optionVoteAs2.getOptionKey());
              holder.timeText.setOnClickListener(new OptionVoteThirdClickListener(fragment, holder, _item, optionVoteAs2, position, pageType));
              break;
            case 4:
              List<OptionVote> optionVotes = _item.getOptionVotesList();
              holder.doSection.setVisibility(View.VISIBLE);
              holder.label = (TextView)convertView.findViewById(R.id.options_layout_3_btn_1);
              OptionVote optionVt0 = optionVotes.get(0);
              holder.label.setText(optionVt0.getOptionKey());
              holder.label.setOnClickListener(new VoteOption0Click(fragment, holder, _item, optionVt0, position, pageType));
              holder.detailText = (TextView)convertView.findViewById(R.id.options_layout_3_btn_2);
              OptionVote optionVt1 = optionVotes.get(1);
              holder.detailText.setText(optionVt1.getOptionKey());
              holder.detailText.setOnClickListener(new VoteOption1Click(fragment, holder, _item, optionVt1, position, pageType));
              holder.statusText = (TextView)convertView.findViewById(R.id.options_layout_3_btn_3);
              OptionVote optionVt2 = optionVotes.get(2);
              holder.statusText.setText(optionVt2.getOptionKey());
              holder.statusText.setOnClickListener(new VoteOption2Click(fragment, holder, _item, optionVt2, position, pageType));
              holder.extraText = (TextView)convertView.findViewById(R.id.options_layout_3_btn_4);
              OptionVote optionVt3 = optionVotes.get(3);
              holder.extraText.setText(optionVt3.getOptionKey());
              holder.extraText.setOnClickListener(new VoteOption3Click(fragment, holder, _item, optionVt3, position, pageType));
              break;
            default:
              bindVoteOptions(convertView, holder, _item, fragment, position, pageType);
              break;
          }
        }
      }
      // The timer is bound and started only for a running vote; a vote that is over shows a fixed
      // zero countdown instead.
      if (_item.getIsOver())
      {
        holder.bottomBar.setVisibility(View.VISIBLE);
        holder.noteText.setText("0D:");
        holder.footerText.setText("00:00:00");
      }else{
        holder.bottomBar.setVisibility(View.GONE);
        holder.noteText.setText(formatDays(secondsLeft));
        holder.footerText.setText(formatCountdown(secondsLeft));
        holder.voteButton.bind(fragment.getActivity(), holder.noteText, holder.footerText, holder.bottomBar);
        holder.voteButton.start();
      }
      holder.rootView.setOnClickListener(new VoteClickListener(fragment, _item, position, pageType));
      holder.bottomBar.setOnClickListener(new VoteClickTracker(fragment, _item, position, pageType));
      holder.shareAction.setOnClickListener(new VoteShareClickListener(fragment, _item, pageType));
      // The share count text is set only when the value parses to a non-zero number. An empty,
      // unparsable or zero count shows no text.
      holder.shareCountText.setText("");
      String shareCount = _item.getShareCount();
      int count_0 = 0;
      if(!TextUtils.isEmpty(shareCount)){
        try{
          count_0 = Integer.parseInt(shareCount);
        }catch(NumberFormatException e){
          e.printStackTrace();
        }
        if(count_0 != 0){
          holder.shareCountText.setCompoundDrawablePadding(6);
          holder.shareCountText.setText(BeldaViaUtils.formatWithCommas(String.valueOf(count_0)));
        }
      }
      // A new load task is started on every bind, recycled cards included, after all views of the
      // card are set.
      new VoteActivityLoadTask(fragment, _item, holder, false, position, pageType).executeInParallel(new Void[0]);
    }
    return convertView;
  }

  /**
   * Returns the whole days in a count of seconds with a "D:" suffix; for example, 90061 gives
   * "1D:".
   */
  public static String formatDays(Long time){
    StringBuilder builder = new StringBuilder();
    long timeInt = time;
    long day = timeInt/86400;
    builder.append(day).append("D:");
    return builder.toString();
  }

  /**
   * Returns the hours, minutes and seconds left after whole days are removed, each shown with two
   * digits. Example: 90061 % 86400 = 3661, which is 1 hour, then 61 s is 1 minute and 1 second,
   * giving "01:01:01". The day part is shown by formatDays.
   */
  public static String formatCountdown(Long time) {
    StringBuilder builder = new StringBuilder();
    long timeInt = time;
    timeInt = timeInt%86400;
    long hours = timeInt/3600;
    timeInt = timeInt%3600;
    long minutes = timeInt/60;
    long seconds = timeInt%60;
    builder.append((hours < 10)?("0"+hours):hours)
    .append((minutes < 10)?(":0"+minutes):(":"+minutes))
    .append((seconds < 10)?(":0"+seconds):(":"+seconds));
    return builder.toString();
  }

  /**
   * Shows the two-button row with the first two options, so the list must hold at least two. Any
   * options after the second get no button.
   */
  private static void bindVoteOptions(View parent, VoteItemViewHolder holder, HomePageListItem homeItem, BaseListFragment fragment, int position, int pageType) {
    List<OptionVote>  optionVotes1 = homeItem.getOptionVotesList();
    holder.voteSection.setVisibility(View.VISIBLE);		
    holder.optionText = (TextView)parent.findViewById(R.id.options_layout_1_btn_1);
    OptionVote optionVoteAs0 = optionVotes1.get(0);
    holder.optionText.setText(optionVoteAs0.getOptionKey());
    holder.optionText.setOnClickListener(new OptionVoteClickListener(fragment, holder, homeItem, optionVoteAs0, position, pageType));
    holder.secondOptionText = (TextView)parent.findViewById(R.id.options_layout_1_btn_2);
    OptionVote optionVoteAs1 = optionVotes1.get(1);
    holder.secondOptionText.setText(optionVoteAs1.getOptionKey());
    holder.secondOptionText.setOnClickListener(new OptionVoteAltClickListener(fragment, holder, homeItem, optionVoteAs1, position, pageType));
  }

  /**
   * Votes for one option of the card in place: ignored while another vote runs; otherwise the card
   * switches to its check-result state, VoteActivityRunnable sends the vote and refreshes the
   * card's counts, and the check button opens the details. index is the option's place, used in
   * the tracked position label ("position-index").
   */
  static void voteOption(BaseListFragment fragment, VoteItemViewHolder holder, HomePageListItem item, String keyOption, int valueOption, int position, int pageType, int index) {
    if (voteInProgress) {
      return;
    }
    // The flag is set before the vote thread starts, so every later call returns at once for as
    // long as the flag stays set.
    voteInProgress = true;
    new Thread(new VoteActivityRunnable(fragment, item, keyOption, valueOption, holder, position, pageType)).start();
    holder.voteSection.setVisibility(View.GONE);
    holder.resultSection.setVisibility(View.GONE);
    holder.doSection.setVisibility(View.GONE);
    holder.checkSection.setVisibility(View.VISIBLE);
    holder.checkButton.setOnClickListener(new VoteCheckResultClickListener(fragment, item, position, pageType));
    // pageType values 0 to 3 map to a tracking source, and any other value skips the click event.
    String source = pageType == 0 ? "mainpage" : pageType == 1 ? "mainpageCrack" : pageType == 2 ? "mainpageApp" : pageType == 3 ? "mainpageGame" : null;
    if (source != null) {
      DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageVote", String.valueOf(position) + "-" + index, keyOption + "+" + valueOption, source, DownloadEventTracker.extractReAction(fragment.getArguments()));
    }
    // pageType 1 logs only the click event above, with no analytics event.
    if (pageType == 0) {
      AnalyticsLogger.trackEvent(fragment.getActivity(), "MainPage", "11-ID:" + item.getId(), "vote_option_" + keyOption, 1L);
    } else if (pageType == 2) {
      AnalyticsLogger.trackEvent(fragment.getActivity(), "app_mainpage", "11-ID:" + item.getId(), "vote_option_" + keyOption, 1L);
    } else if (pageType == 3) {
      AnalyticsLogger.trackEvent(fragment.getActivity(), "game_mainpage", "11-ID:" + item.getId(), "vote_option_" + keyOption, 1L);
    }
  }

  /**
   * Starts VoteDetailsActivity with request code 200, so the result comes back to the activity's
   * onActivityResult under that code. Only pageType 0 to 3 attach the bundle, merged with the
   * fragment's tracking arguments and a source label, and log a click. For any other pageType the
   * intent carries no extras.
   */
  static void openVoteDetails(Fragment fragment, HomePageListItem _item, int position, int pageType) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), VoteDetailsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("activityId", _item.getActivityId());
		bundle.putString("shareLink", _item.getShareLink());
		bundle.putString("shareDescription", _item.getShareDescription());
		// This is the value that the last bindView wrote into the item.
		bundle.putBoolean("isOver", _item.getIsOver());
		bundle.putInt("position", position);
    if (pageType == 0) {
      intent.putExtras(DownloadEventTracker.mergeReAction(bundle, fragment.getArguments(), "mainpage"));
		  DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageVote", String.valueOf(position), "vote_details_activity", "mainpage", DownloadEventTracker.extractReAction(fragment.getArguments()));
    } else if (pageType == 1) {
      intent.putExtras(DownloadEventTracker.mergeReAction(bundle, fragment.getArguments(), "mainpageCrack"));
      DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageVote", String.valueOf(position), "vote_details_activity", "mainpageCrack", DownloadEventTracker.extractReAction(fragment.getArguments()));
    } else if (pageType == 2) {
      intent.putExtras(DownloadEventTracker.mergeReAction(bundle, fragment.getArguments(), "mainpageApp"));
      DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageVote", String.valueOf(position), "vote_details_activity", "mainpageApp", DownloadEventTracker.extractReAction(fragment.getArguments()));
    } else if (pageType == 3) {
      intent.putExtras(DownloadEventTracker.mergeReAction(bundle, fragment.getArguments(), "mainpageGame"));
      DownloadEventTracker.trackEvent(fragment.getActivity(), "click", "mainpageVote", String.valueOf(position), "vote_details_activity", "mainpageGame", DownloadEventTracker.extractReAction(fragment.getArguments()));
    }
		fragment.getActivity().startActivityForResult(intent, 200);
	}

}
