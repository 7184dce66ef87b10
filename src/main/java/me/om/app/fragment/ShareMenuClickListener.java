/*
 * Handles a row's overflow menu button, and does nothing while ShareImageBaseFragment.initialized
 * is set. Otherwise the fragment's list type picks the menu. Type 0, and type 1 when the
 * fragment's userType is 1, use the fragment's own popup menu or options dialog. Type 1 with any
 * other user type builds the my-page menu here and sends choices to the delete listeners. On
 * Honeycomb and later a PopupMenu anchored on the button is shown; on older systems a list dialog
 * is shown instead.
 */
package me.om.app.fragment;

import android.os.Build;
import android.view.View;
import android.widget.PopupMenu;

import me.om.ax.R;
import me.beldavia.customview.CustomAlertDialogBuilder;
import me.beldavia.protobuf.ImageDetailsProto;

final class ShareMenuClickListener implements android.view.View.OnClickListener {
    final ShareImageListAdapter owner;
    final ImageDetailsProto.ImageDetails details;
    ShareMenuClickListener(final ShareImageListAdapter owner, final ImageDetailsProto.ImageDetails details) {
        super();
        this.owner = owner;
        this.details = details;
    }
    
    @Override
    public final void onClick(View v) {
        // A list type other than 0 or 1 matches no case, and the tap does nothing.
        if (!ShareImageBaseFragment.initialized) {
            switch (owner.fragment.getListType()) {
            case 0:
                if (Build.VERSION.SDK_INT  >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    owner.fragment.showPopupMenu(v, details);
                } else {
                    owner.fragment.showOptionsDialog(details);
                }
                break;
            case 1:
                if (owner.fragment.userType == 1) {
                    if (Build.VERSION.SDK_INT  >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                        owner.fragment.showPopupMenu(v, details);
                    } else {
                        owner.fragment.showOptionsDialog(details);
                    }
                } else {
                    ShareImageBaseFragment fragment = owner.fragment;
                    if (Build.VERSION.SDK_INT  >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                        // The my-page menu and dialog route choices to the delete listeners with
                        // this row's item.
                        PopupMenu menu = new PopupMenu(fragment.getActivity(), v);
                        menu.getMenuInflater().inflate(R.menu.shareimg_popup_mypage, menu.getMenu());
                        menu.setOnMenuItemClickListener(new DeleteMenuItemListener(fragment, details));
                        menu.show();
                    } else {
                        // Older systems get the same my-page choices as a titled, cancelable list
                        // dialog built from the options array.
                        CharSequence[] options = fragment.getResources().getTextArray(R.array.share_list_options_mypage);
                        new CustomAlertDialogBuilder(fragment.getActivity())
                                .setTitle(fragment.getString(R.string.share_menu_title)).setCancelable(true)
                                .setItems(options, new DeleteDialogListener(fragment, details)).show();
                    }
                }
                break;
            }
        }
    }
}
