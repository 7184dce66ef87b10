/*
 * Click handler that closes two windows in one tap: first the dialog it was built with, then the
 * fragment's infoPopup.
 */
package me.om.app.fragment;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final ShareDetailFragment fragment;
    final Dialog dialog;

    DismissDialogClickListener(ShareDetailFragment fragment, Dialog infoDialog)
    {
    	this.fragment = fragment;
    	this.dialog = infoDialog;
    }

    @Override
    public final void onClick(View view)
    {
      this.dialog.dismiss();
      fragment.infoPopup.dismiss();
    }
}
