/*
 * Handles a tap on the Information row of the detail screen's menu popup. It builds a small
 * untitled dialog showing the image's upload time, view count and size, all read from the owning
 * ShareDetailFragment. The dialog's button gets a DismissDialogClickListener that holds the same
 * fragment and dialog. Once the dialog is shown, the menu popup passed in at construction is
 * dismissed.
 */
package me.om.app.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import me.om.ax.R;
import me.beldavia.utility.BeldaViaUtils;

final class InfoMenuClickListener implements View.OnClickListener {

    /**
     * Read for uploadTime, browseTimes and size, and written back for size, so the dialog shows
     * whatever the fragment bound last.
     */
    private final ShareDetailFragment fragment;
    private final PopupWindow infoPopup;

    @Override
    public final void onClick(View v) {
        Dialog infoDialog = new Dialog(fragment.getActivity());
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        ViewGroup infoLayout = (ViewGroup) inflater
                .inflate(R.layout.image_shared_details_more_infos_dialogue, null);
        infoLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView uploadTimeTV = (TextView) infoLayout
                .findViewById(R.id.id_image_shared_detail_text_info_upload);
        uploadTimeTV.setText(BeldaViaUtils.formatTimeAgoFromSeconds(fragment.uploadTime, fragment.getActivity()));
        TextView browseTimesTV = (TextView) infoLayout
                .findViewById(R.id.id_image_shared_detail_text_info_browser);
        browseTimesTV.setText(Integer.toString(fragment.browseTimes));
        TextView sizeTV = (TextView) infoLayout
                .findViewById(R.id.id_image_shared_detail_text_info_size);

        // An empty or null size leaves the field blank. Otherwise a plain byte count becomes whole
        // kilobytes and is stored back into fragment.size, so the "Kb" check skips the conversion
        // on later opens: "2048" gives 2 and then "2 Kb", and "1500" gives "1 Kb" by integer
        // division.
        if (TextUtils.isEmpty(fragment.size)) {
            sizeTV.setText("");
        } else {
            if (!fragment.size.contains("Kb")) {
                fragment.size = (int) Long.parseLong(fragment.size) / 1024 + " Kb";
            }
            sizeTV.setText(fragment.size);
        }

        Button button = (Button) infoLayout
                .findViewById(R.id.id_image_shared_detail_info_dialogue_button);
        button.setOnClickListener(new DismissDialogClickListener(fragment, infoDialog));

        // The window attributes are edited in place so the dialog wraps its content. The
        // transparent background lets the inflated layout's own look replace the default dialog
        // frame.
        WindowManager.LayoutParams params = infoDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The no-title feature is requested before setContentView, because Dialog needs window
        // features set before content is added.
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        infoDialog.setContentView(infoLayout);
        infoDialog.show();

        // The menu popup is closed only after the dialog is up, so the info dialog takes its place
        // on screen.
        infoPopup.dismiss();
    }

    InfoMenuClickListener(ShareDetailFragment shareDetailFragment, PopupWindow popup) {
        fragment = shareDetailFragment;
        infoPopup = popup;
    }
}
