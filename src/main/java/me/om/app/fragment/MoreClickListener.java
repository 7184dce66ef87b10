/*
 * Opens the options menu for one review's report button. From API 11 on it shows a PopupMenu
 * anchored to the button; on older platforms it shows a cancelable list dialog built from a string
 * array. Either path hands the choice, together with the fragment and the review, to a dedicated
 * listener.
 */
package me.om.app.fragment;

import android.os.Build;
import android.view.View;
import android.widget.PopupMenu;

import me.om.ax.R;
import me.beldavia.customview.CustomAlertDialogBuilder;
import me.beldavia.protobuf.ImageReviewsListProto.ImageReviewsList.Reviews;

final class MoreClickListener implements View.OnClickListener{

	final CommentAdapter adapter;
	final Reviews review;
	
	MoreClickListener(CommentAdapter adapter, Reviews item) {
		this.adapter = adapter;
		this.review = item;
	}

	@Override
	public final void onClick(View v) {
		// PopupMenu was added in API 11 (Honeycomb), so older platforms take the dialog branch.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ShareDetailFragment fragment = adapter.fragment;
			PopupMenu menu = new PopupMenu(fragment.getActivity(), v);
			menu.getMenuInflater().inflate(R.menu.shareimg_popup_exlpore, menu.getMenu());
			menu.setOnMenuItemClickListener(new ReviewMenuItemListener(fragment, review));
			menu.show();
		} else {
			// dialog fallback for platforms without PopupMenu
			ShareDetailFragment fragment = adapter.fragment;
			CharSequence[] options = fragment.getResources().getTextArray(R.array.share_list_options_explore);
			new CustomAlertDialogBuilder(fragment.getActivity()).setTitle(fragment.getString(R.string.share_menu_title))
					.setCancelable(true).setItems(options, new ReviewDialogListener(fragment, review)).show();
		}
	}

}
