/*
 * Popup-menu handler that opens the delete confirmation when the item with id delete is picked;
 * any other item is ignored, and true is returned for every item, so each click counts as handled.
 */
package me.om.app.fragment;

import android.view.MenuItem;
import android.widget.PopupMenu;

import me.om.ax.R;
import me.beldavia.protobuf.ImageDetailsProto;

final class DeleteMenuItemListener implements PopupMenu.OnMenuItemClickListener {
	final ShareImageBaseFragment fragment;
	final ImageDetailsProto.ImageDetails details;

	DeleteMenuItemListener(final ShareImageBaseFragment fragment, final ImageDetailsProto.ImageDetails details) {
		this.fragment = fragment;
		this.details = details;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		switch(item.getItemId()) {
		case R.id.delete:
			fragment.showDeleteDialog(details);
			break;
		}

		return true;
	}
}
