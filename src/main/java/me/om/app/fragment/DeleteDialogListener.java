/*
 * Dialog click handler that, while the fragment is still attached, opens the delete confirmation
 * for its image only when the first item (index 0) is chosen; any other index does nothing.
 */
package me.om.app.fragment;

import android.content.DialogInterface;

import me.beldavia.protobuf.ImageDetailsProto;

final class DeleteDialogListener implements DialogInterface.OnClickListener {
	final ShareImageBaseFragment fragment;
	final ImageDetailsProto.ImageDetails details;

	DeleteDialogListener(final ShareImageBaseFragment fragment, 
			final ImageDetailsProto.ImageDetails details) {
		this.fragment = fragment;
		this.details = details;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (!fragment.isAdded()) return;
		switch(which) {
		case 0:
			fragment.showDeleteDialog(details);
			break;
		}
	}
}
