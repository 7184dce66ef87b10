/*
 * Turns each row of a downloads cursor into a list item. getView reads the row's fields by fixed
 * column index, builds or reuses a row view, then sets the text, progress bar, icon and two
 * buttons from the row's status code. Each button gets a new small listener that captures the
 * row's values. Through this adapter's fragment field and context, those listeners call back into
 * DownloadingFragment, AppDownloader or the download manager. The fragment must be attached while
 * rows are built, because its activity, resources, inflater and image loader are used throughout.
 */
package me.om.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.math.BigDecimal;

import me.om.ax.R;
import me.om.app.base.BaseCursorAdapter;
import me.beldavia.utility.BeldaViaUtils;

final class DownloadListAdapter extends BaseCursorAdapter {

    /**
     * The fragment is kept so that row listeners can reach it through the adapter. The activity
     * and cursor go to the base adapter.
     */
    public DownloadListAdapter(DownloadingFragment fragment, Activity activity,
            Cursor cursor) {
        super(activity, cursor);
        this.fragment = fragment;
    }

    /**
     * getView below builds and fills every row itself and never calls newView or bindView, so
     * these two hold no row logic.
     */
    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        return null;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
    }

    @SuppressLint("InlinedApi")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A detached fragment cannot supply its activity, resources or inflater, so the row is not
        // filled. An empty placeholder, or the recycled view unchanged, is returned instead. A new
        // placeholder has no id, so it fails the layout-id check below and is rebuilt when it is
        // recycled.
        if (!this.fragment.isAdded()) {
            if (convertView == null) {
                convertView = new View(context);
            }
            return convertView;
        }

        DownloadRowViewHolder holder = null;

        // Get View
        Cursor cursor = this.getCursor();
        // The reads below assume position is within the cursor's row count.
        cursor.moveToPosition(position);

        // Get information from cursor
        int id = cursor.getInt(CURSOR_ID);
        String pkgName = cursor.getString(6);
        String title = cursor.getString(1);
        String enTitle = cursor.getString(9);
        String iconUrl = cursor.getString(8);
        int versionCode = cursor.getInt(11);
        int status = cursor.getInt(CURSOR_STATUS);
        String filePath = cursor.getString(CURSOR_FILENAME);

        // check view
        if (convertView == null || convertView.getId() != R.layout.myapps_list_item_download) {
            // The inflated row is wrapped in a LinearLayout so it can take a right-side margin of
            // list_item_margin pixels.
            LinearLayout layout = new LinearLayout(fragment.getActivity());
            convertView = layout;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = fragment.getResources().getDimensionPixelSize(R.dimen.list_item_margin);
            params.setMargins(0, 0, margin, 0);
            layout.addView(
                    fragment.getLayoutInflater(null)
                            .inflate(R.layout.myapps_list_item_download, null),
                    params);
            // The layout resource id doubles as the view id, and the check above compares against
            // it when a view comes back for reuse.
            layout.setId(R.layout.myapps_list_item_download);
            // Each findViewById lookup runs once per built view and searches the wrapper's
            // inflated child. The results are kept in the tag so recycled rows skip the lookups.
            holder = new DownloadRowViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.app_name);
            holder.sizeView = (TextView) convertView.findViewById(R.id.app_size);
            holder.iconView = (ImageView) convertView.findViewById(R.id.app_icon);
            holder.progressContainer = (LinearLayout) convertView
                    .findViewById(R.id.downing_group);
            holder.badgeView = (ImageView) convertView.findViewById(R.id.uninstall_btn);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.app_progress);
            holder.statusView = (TextView) convertView.findViewById(R.id.app_total_current);
            holder.actionContainer = (LinearLayout) convertView.findViewById(R.id.item_layout);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.delete_btn);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.download_percent);

            convertView.setTag(holder);
        } else {
            // A recycled row that passed the id check always carries the holder stored by the
            // branch above.
            holder = (DownloadRowViewHolder) convertView.getTag();
        }
        holder.titleView.setText(title);

        // Total length (column 3) and bytes so far (column 2) drive both the percent text and the
        // bar. Speed (column 21) is only passed to the progress formatter.
        int length = cursor.getInt(3);
        int progress = cursor.getInt(2);
        int speed = cursor.getInt(21);
        String percent = "0%";
        // get percent
        if (progress <= 0 || length <= 0) {
            percent = "0%";
        } else {
            float per = ((float) progress / (float) length) * 100;
            // An exact hundred prints as 100% rather than 100.00%.
            if (per == 100) {
                percent = "100%";
            } else {
                // BigDecimal takes the float's exact binary value, and setScale then rounds that
                // value to two places.
                BigDecimal bg = new BigDecimal(per);
                percent = bg.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "%";
            }
        }
        holder.descriptionView.setText(percent);
        // statusView is made visible for every row, so a recycled view never carries a hidden
        // status over.
        holder.statusView.setVisibility(View.VISIBLE);

        // Each case sets the visibility, text and listeners of the views it handles. Views a case
        // leaves alone keep whatever a recycled row last had, so a case should set every view it
        // relies on.
        switch (status) {
            // 100 and 160 share the live-progress layout: a visible bar and percent, a pause
            // badge, and a delete that goes through confirmCancel.
            case 100:
            case 160:
                holder.descriptionView.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);

                // percent
                holder.progressBar.setMax(length);
                // With no bytes yet the bar is indeterminate. Once progress arrives, it shows
                // progress out of length.
                if (progress == 0) {
                    holder.progressBar.setIndeterminate(true);
                    holder.progressBar.setProgress(progress);
                } else {
                    holder.progressBar.setIndeterminate(false);
                    holder.progressBar.setProgress(progress);
                }
                // set status for progress bar
                if (status == 160) {
                    holder.statusView.setText(R.string.checking);
                } else if (progress > 0 && length > 0) {
                    holder.statusView.setText(BeldaViaUtils.formatProgress(length, progress, speed));
                } else {
                    holder.descriptionView.setVisibility(View.GONE);
                    holder.statusView.setText(R.string.prepare_to_download);
                }

                holder.statusView.setTextColor(fragment.getResources().getColor(
                        R.color.myapps_downloading_default_text));
                holder.sizeView.setVisibility(View.GONE);

                // Set progress bar group
                holder.progressContainer.setVisibility(View.VISIBLE);

                // set delete view
                holder.arrowView.setVisibility(View.VISIBLE);
                // Here and in every other delete listener, the enTitle value fills the listener's
                // url argument.
                holder.arrowView.setOnClickListener(new ItemDeleteListener(this, id, title, pkgName, versionCode, enTitle));

                // set pause botton
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setImageResource(R.drawable.myapps_running_btn);
                // The badge pauses by package name when one is known, and by download id
                // otherwise.
                holder.badgeView.setOnClickListener(new RunningActionListener(this, pkgName, id));
                break;
            // 800 keeps the bar determinate at the current progress and changes the badge to the
            // paused image, which resumes on tap.
            case 800:
                holder.descriptionView.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setMax(length);
                holder.progressBar.setIndeterminate(false);
                holder.progressBar.setProgress(progress);

                holder.statusView.setText(R.string.download_paused);
                holder.statusView.setTextColor(fragment.getResources().getColor(
                        R.color.myapps_downloading_default_text));
                holder.sizeView.setVisibility(View.GONE);

                holder.progressContainer.setVisibility(View.VISIBLE);

                // set delete buttons
                holder.arrowView.setVisibility(View.VISIBLE);
                holder.arrowView.setOnClickListener(new RunningDeleteListener(this, id, title, pkgName, versionCode, enTitle));

                // set resume button
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setImageResource(R.drawable.myapps_paused_btn);
                holder.badgeView.setOnClickListener(new ResumeDownloadListener(this, pkgName, id));
                break;
            // For 190 the bar and percent are hidden. The badge still shows the running image, and
            // PendingActionListener pauses on tap.
            case 190:
                Log.d("deleteButton", "status_pending 1");
                holder.descriptionView.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.progressBar.setIndeterminate(false);

                holder.statusView.setText(R.string.download_waiting);
                holder.statusView.setTextColor(fragment.getResources().getColor(
                        R.color.myapps_downloading_default_text));
                holder.sizeView.setVisibility(View.GONE);

                holder.progressContainer.setVisibility(View.VISIBLE);

                // set delete button
                holder.arrowView.setVisibility(View.VISIBLE);
                holder.arrowView.setOnClickListener(new PausedDeleteListener(this, id, title, pkgName, versionCode, enTitle));

                // set pause button
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setImageResource(R.drawable.myapps_running_btn);
                holder.badgeView.setOnClickListener(new PendingActionListener(this, pkgName, id));
                break;
            // 200 hides the bar and percent and turns the badge into an install button. Its delete
            // goes through confirmDelete with status and file path, unlike the rows that use
            // confirmCancel.
            case 200:
                holder.descriptionView.setVisibility(View.GONE);

                holder.progressBar.setVisibility(View.GONE);
                holder.progressBar.setMax(length);
                if (progress == 0) {
                    holder.progressBar.setIndeterminate(true);
                    holder.progressBar.setProgress(progress);
                } else {
                    holder.progressBar.setIndeterminate(false);
                    holder.progressBar.setProgress(progress);
                }

                holder.statusView.setText(R.string.notification_download_complete);
                holder.statusView.setTextColor(fragment.getResources().getColor(
                        R.color.myapps_downloading_default_text));
                holder.sizeView.setVisibility(View.GONE);

                holder.progressContainer.setVisibility(View.VISIBLE);

                holder.badgeView.setImageResource(R.drawable.topic_btn_install);
                // Install uses the package name when present and falls back to the downloaded file
                // path.
                holder.badgeView.setOnClickListener(new InstallClickListener(this, pkgName, filePath));

                holder.arrowView.setVisibility(View.VISIBLE);
                holder.arrowView.setOnClickListener(new CompletedDeleteListener(this, status, id, title, filePath, pkgName, enTitle, versionCode));
                break;
            // For 210 the badge shows the installing image with no click handler, so tapping it
            // does nothing.
            case 210:
                holder.descriptionView.setVisibility(View.GONE);

                holder.progressBar.setVisibility(View.GONE);
                holder.progressBar.setMax(length);

                if (progress == 0) {
                    holder.progressBar.setIndeterminate(true);
                    holder.progressBar.setProgress(progress);
                } else {
                    holder.progressBar.setIndeterminate(false);
                    holder.progressBar.setProgress(progress);
                }

                holder.statusView.setText(R.string.download_verifying);
                holder.statusView.setTextColor(fragment.getResources().getColor(
                        R.color.myapps_downloading_default_text));
                holder.sizeView.setVisibility(View.GONE);

                holder.progressContainer.setVisibility(View.VISIBLE);
                holder.badgeView.setImageResource(R.drawable.topic_btn_installing);
                // Clearing the listener matters because a recycled badge may still hold one set
                // for another status.
                holder.badgeView.setOnClickListener(null);

                holder.arrowView.setVisibility(View.VISIBLE);
                holder.arrowView.setOnClickListener(new VerifyErrorDeleteListener(this, id, title, pkgName, versionCode, enTitle));

                break;
            // 220 uses the error colour. Its badge restarts downloads by package name only.
            case 220:
                holder.descriptionView.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);

                holder.statusView.setText(R.string.download_verifying_error);
                holder.statusView.setTextColor(fragment.getResources().getColor(
                        R.color.myapps_downloading_error_text));
                holder.sizeView.setVisibility(View.GONE);

                holder.progressContainer.setVisibility(View.VISIBLE);

                // set delete buttons
                holder.arrowView.setOnClickListener(new VerifyErrorDeleteListener(this, id, title, pkgName, versionCode, enTitle));

                // set retry button
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setImageResource(R.drawable.topic_redownload_btn);
                holder.badgeView.setOnClickListener(new RetryParseErrorListener(this, pkgName));
                break;
            // 300 matches 210 but shows the installing text, and its delete goes through
            // confirmDelete with status and file path.
            case 300:
                holder.descriptionView.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.progressBar.setMax(length);

                if (progress == 0) {
                    holder.progressBar.setIndeterminate(true);
                    holder.progressBar.setProgress(progress);
                } else {
                    holder.progressBar.setIndeterminate(false);
                    holder.progressBar.setProgress(progress);
                }

                holder.statusView.setText(R.string.installing);
                holder.statusView.setTextColor(fragment.getResources().getColor(
                        R.color.myapps_downloading_default_text));
                holder.sizeView.setVisibility(View.GONE);

                holder.progressContainer.setVisibility(View.VISIBLE);
                holder.badgeView.setImageResource(R.drawable.topic_btn_installing);
                holder.badgeView.setOnClickListener(null);

                holder.arrowView.setVisibility(View.VISIBLE);
                holder.arrowView.setOnClickListener(new StatusDeleteListener(this, status, id, title, filePath, pkgName, enTitle, versionCode));

                break;
            // 140 uses the error colour and a report badge. The badge reports by package name, or
            // by download id when there is no package name.
            case 140:
                holder.descriptionView.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);

                holder.statusView.setText(R.string.download_click_to_report);
                holder.statusView.setTextColor(fragment.getResources().getColor(
                        R.color.myapps_downloading_error_text));
                holder.sizeView.setVisibility(View.GONE);

                holder.progressContainer.setVisibility(View.VISIBLE);

                // set delete button
                holder.arrowView.setOnClickListener(new ReportErrorDeleteListener(this, id, title, pkgName, versionCode, enTitle));

                // set report button
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setImageResource(R.drawable.topic_report_btn);
                holder.badgeView.setOnClickListener(new ReportClickListener(this, pkgName, title, id));
                break;
            // 900 uses the error colour and a redownload badge that restarts this single download
            // id through the download manager.
            case 900:
                holder.descriptionView.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);

                holder.progressBar.setMax(length);

                if (progress == 0) {
                    holder.progressBar.setIndeterminate(true);
                    holder.progressBar.setProgress(progress);
                } else {
                    holder.progressBar.setIndeterminate(false);
                    holder.progressBar.setProgress(progress);
                }

                holder.statusView.setText(R.string.notification_download_failed);
                holder.statusView.setTextColor(fragment.getResources().getColor(
                        R.color.myapps_downloading_error_text));
                holder.sizeView.setVisibility(View.GONE);

                holder.progressContainer.setVisibility(View.VISIBLE);

                holder.arrowView.setOnClickListener(new FailedDeleteListener(this, id, title, pkgName, versionCode, enTitle));
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setImageResource(R.drawable.topic_redownload_btn);
                holder.badgeView.setOnClickListener(new RestartDownloadListener(this, pkgName, id));
                break;
            // 130 keeps the default colour. Its badge, drawn with the paused image, restarts the
            // package's downloads, or resumes the id when there is no package name.
            case 130:
                holder.descriptionView.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);

                holder.sizeView.setVisibility(View.GONE);
                holder.statusView.setText(R.string.download_no_network);
                holder.statusView.setTextColor(fragment.getResources().getColor(
                        R.color.myapps_downloading_default_text));
                holder.progressContainer.setVisibility(View.VISIBLE);

                // set delete button
                holder.arrowView.setVisibility(View.VISIBLE);
                holder.arrowView.setOnClickListener(new NoNetworkDeleteListener(this, id, title, pkgName, versionCode, enTitle));

                // set retry button
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setImageResource(R.drawable.myapps_paused_btn);
                holder.badgeView.setOnClickListener(new RetryNoNetworkListener(this, pkgName, id));
                break;
            // 180 uses the error colour and a redownload badge that retries by package name or,
            // failing that, by download id.
            case 180:
                holder.descriptionView.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);

                holder.statusView.setText(R.string.download_timeout);
                holder.statusView.setTextColor(fragment.getResources().getColor(
                        R.color.myapps_downloading_error_text));
                holder.sizeView.setVisibility(View.GONE);

                holder.progressContainer.setVisibility(View.VISIBLE);

                // set delete button
                holder.arrowView.setOnClickListener(new TimeoutDeleteListener(this, id, title, pkgName, versionCode, enTitle));

                // set retry button
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setImageResource(R.drawable.topic_redownload_btn);
                holder.badgeView.setOnClickListener(new RetryTimeoutListener(this, pkgName, id));
                break;
        }

        // The row body gets a click listener for every status, including codes that no case above
        // handles.
        holder.actionContainer.setOnClickListener(new DownloadItemClickListener(this, status, title, id, filePath, pkgName, versionCode, enTitle));

        // Set image
        if (iconUrl == null || iconUrl.length() == 0) {
            if (status == 200) {
                fragment.getImageLoader().loadImage("apk://" + filePath,
                        holder.iconView,
                        fragment.iconSize, fragment.iconSize);
            } else {
                if (pkgName != null) {
                    fragment.getImageLoader().loadImage("pkg://" + pkgName + "?density=480",
                            holder.iconView,
                            fragment.iconSize, fragment.iconSize);
                } else {
                    holder.iconView.setImageResource(R.drawable.app_list);
                }
            }
        } else {
            fragment.getImageLoader().loadImage(iconUrl,
                    holder.iconView,
                    fragment.iconSize, fragment.iconSize);
        }
        return convertView;
    }

    /**
     * Indexes of the id, status and file name columns. These and the inline indexes in getView
     * must match the cursor's column order.
     */
    private static final int CURSOR_ID = 10;
    private static final int CURSOR_STATUS = 7;
    private static final int CURSOR_FILENAME = 4;

    /**
     * Every row listener reads this to reach the fragment's static helpers and instance methods.
     */
    final DownloadingFragment fragment;
}
