/*
 * Binds each backed-up APK in the fragment's apps list to a reusable row showing name, version,
 * size and either a selection checkbox or an install status. The adapter holds no data of its own:
 * its count and rows come from MyAppsFragment.apps, and the ticks come from the fragment's
 * selectedPositions, so callers change those collections and then call notifyDataSetChanged. Row
 * clicks, checkbox clicks and the delete button go to listener objects that receive this adapter.
 * toggleSelection flips one position in the shared set and refreshes the batch button.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import me.om.ax.R;
import me.beldavia.model.LocalApkInfo;

final class BackupListAdapter extends ArrayAdapter<LocalApkInfo> {

    /**
     * Localized version prefix, read once in the constructor and placed directly before each row's
     * versionName.
     */
    private String versionLabel;
    private String fileSizeLabel;
    final MyAppsFragment fragment;

    public BackupListAdapter(MyAppsFragment f, Activity activity) {
        // Resource id 0 is passed because getView inflates its own layout rather than using
        // ArrayAdapter's.
        super(activity, 0);
        fragment = f;
        versionLabel = activity.getResources().getString(R.string.Version);
        fileSizeLabel = activity.getResources().getString(R.string.File_size);
    }

    @Override
    public final int getCount() {
        // Counts the fragment's list instead of ArrayAdapter's own storage, and reports 0 when
        // that list is null.
        return fragment.apps == null ? 0 : fragment.apps.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        LocalApkInfo apk = fragment.apps.get(position);
        BackupRowViewHolder holder = null;

        // The layout resource id is stored as the view's id so a recycled row can be recognised.
        // Any other view is discarded, and a fresh row is inflated with its holder cached in the
        // tag.
        if (convertView == null
                || convertView.getId() != R.layout.myapps_list_item_downloaded) {
            itemView = fragment.getLayoutInflater(null).inflate(
                    R.layout.myapps_list_item_downloaded, null);
            itemView.setId(R.layout.myapps_list_item_downloaded);
            holder = new BackupRowViewHolder();
            holder.icon = (ImageView)itemView.findViewById(R.id.app_icon);
            holder.nameText = (TextView)itemView.findViewById(R.id.app_name);
            holder.versionText = (TextView)itemView.findViewById(R.id.app_version);
            holder.sizeText = (TextView)itemView.findViewById(R.id.app_size);
            holder.statusText = (TextView)itemView.findViewById(R.id.apk_status);
            holder.checkBox = (CheckBox)itemView.findViewById(R.id.checkbox);
            holder.deleteButton = itemView.findViewById(R.id.delete_btn);
            itemView.setTag(holder);
        } else {
            holder = (BackupRowViewHolder)itemView.getTag();
        }

        holder.nameText.setText(apk.appName);
        holder.versionText.setText(versionLabel + apk.versionName);
        holder.sizeText.setText(apk.fileSizeText);

        // Statuses 0 and 2 are the selectable ones, the same pair updateBatchState counts and
        // check-all selects. Any other status hides the checkbox and shows a text label instead.
        if (apk.versionStatus == 0 || apk.versionStatus == 2) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.statusText.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.VISIBLE);
            int status;

            // Only 3 gets its own label; 1 and any other value fall back to the installed text.
            switch (apk.versionStatus) {
                case 1:
                    status = R.string.installed;
                    break;
                case 3:
                    status = R.string.lower_installed_version;
                    break;
                case 0:
                case 2:
                default:
                    status = R.string.installed;
                    break;
            }

            holder.statusText.setText(status);
            int paintFlags = holder.statusText.getPaintFlags();
            // Strike-through is set for status 3 and explicitly cleared otherwise, because a
            // recycled row may still carry the flag from an earlier position.
            holder.statusText.setPaintFlags((apk.versionStatus == 3)
                    ? paintFlags | Paint.STRIKE_THRU_TEXT_FLAG
                    : paintFlags & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The tick is rebuilt from the shared set on every bind, so a recycled checkbox never
        // keeps a stale state.
        holder.checkBox.setChecked(fragment.selectedPositions != null && fragment
                .selectedPositions.contains(position));
        // Listeners are recreated on each bind so they capture this row's current position and apk
        // rather than those of the row's earlier use.
        holder.checkBox.setOnClickListener(new BackupItemCheckListener(this, position));
        itemView.setOnClickListener(new BackupItemClickListener(this, apk, position));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, apk));

        int iconSize = fragment.getResources().getDimensionPixelSize(R.dimen.global_icon_small_size);
        fragment.getImageLoader()
                .loadImage("apk://" + apk.filePath, holder.icon, iconSize, iconSize);
        return itemView;
    }

    /**
     * Returns the new checked state: removes the position if present, otherwise adds it. For
     * example, with {1,4}, toggling 4 leaves {1} and returns false. A null set changes nothing and
     * returns false, but the list and batch state are still refreshed.
     */
    public final boolean toggleSelection(int position) {
        boolean checked = false;

        if (fragment.selectedPositions != null) {
            if (fragment.selectedPositions.contains(position)) {
                checked = false;
                fragment.selectedPositions.remove(position);
            } else {
                checked = true;
                fragment.selectedPositions.add(position);
            }

            // The button is clickable only while at least one position is selected.
            if (fragment.batchButton != null) {
                if (!fragment.selectedPositions.isEmpty()) {
                    fragment.batchButton.setClickable(true);
                } else {
                    fragment.batchButton.setClickable(false);
                }
            }
        }

        notifyDataSetChanged();
        fragment.updateBatchState();
        return checked;
    }
}
