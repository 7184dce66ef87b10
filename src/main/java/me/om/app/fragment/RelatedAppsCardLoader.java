package me.om.app.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.om.ax.R;
import me.beldavia.api.request.RelatedAppsRequest;
import me.beldavia.layout.PlayCardClusterViewContent;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.AppListProto;
import me.beldavia.task.HttpTask;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Loads apps related to the shown app into two card rows. The list is kept on the fragment as
 * recommendList, where the "More" listener also finds it.
 */
final class RelatedAppsCardLoader extends HttpTask {
	final AppDetailsFragment fragment;
	RelatedAppsRequest cache;

	RelatedAppsCardLoader(AppDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Object result) {
		Boolean data = (Boolean) result;
		if (fragment.isAdded() && fragment.rootView != null) {
			if (data) {
				fragment.relatedLayout.setVisibility(View.VISIBLE);
				// Returns after the layout was made visible but before any card is added.
				View loadPage = fragment.rootView.findViewById(R.id.related_load_page);
				if (loadPage == null) {
					return;
				} else {
					loadPage.setVisibility(View.GONE);
				}

				RelativeLayout groupTitle = (RelativeLayout) fragment.rootView.findViewById(R.id.related_group_title_bar);
				PlayCardClusterViewContent relatedGroup1 = (PlayCardClusterViewContent) fragment.rootView.findViewById(R.id.related_group_content1);
				PlayCardClusterViewContent relatedGroup2 = (PlayCardClusterViewContent) fragment.rootView.findViewById(R.id.related_group_content2);
				TextView groupTitleContent = (TextView) fragment.rootView.findViewById(R.id.group_title);
				TextView groupMore = (TextView) fragment.rootView.findViewById(R.id.group_more);

				groupTitleContent.setText(R.string.related_apps_title);

				int cardNum = fragment.getResources().getInteger(R.integer.exhibition_card_num);

				// "More" appears only when the list exceeds two full rows. With cardNum 4, nine
				// apps show it and eight do not.
				if (fragment.recommendList.size() <= cardNum * 2) {
					groupMore.setVisibility(View.GONE);
					groupTitle.setOnClickListener(null);
				} else {
					groupMore.setVisibility(View.VISIBLE);
					groupTitle.setOnClickListener(new RelatedAppsMoreListener(this));
				}
				// With no more than one row of apps, the second row is hidden.
				if (fragment.recommendList.size() <= cardNum) {
					relatedGroup2.setVisibility(View.GONE);
				}

				final int[] sizeGroup = BeldaViaUtils.getHomeCardSizes(fragment.getActivity());

				// first row gets the first cardNum apps, the second row the rest
				for (int i = 0; i < cardNum * 2 && i < fragment.recommendList.size(); i++) {
					// Index i fills row 1 for 0..cardNum-1 and row 2 for cardNum..2*cardNum-1.
					if (i < cardNum) {
						AppListItemProto.AppListItem item = fragment.recommendList.get(i);
						fragment.addAppCard(relatedGroup1, item, "click_similar_download", "click_similar_details", sizeGroup);
					} else {
						AppListItemProto.AppListItem item = fragment.recommendList.get(i);
						fragment.addAppCard(relatedGroup2, item, "click_similar_download", "click_similar_details", sizeGroup);
					}
				}

			} else {
				fragment.relatedLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected Object doInBackground() {
		// A detached fragment has no activity to build the request from, so false is returned
		// without fetching.
		if (fragment.isAdded()) {
			cache = RelatedAppsRequest.create(fragment.getActivity());

			// The query key is the package name, falling back to the app id when the package name
			// is empty.
			String param = TextUtils.isEmpty(fragment.appDetails.getPkgName()) ? fragment.appDetails.getId() : fragment.appDetails.getPkgName();
			AppListProto.AppList appList = (AppListProto.AppList) cache.fetch(new String[]{param, "1"});
			Boolean result = false;
			if (appList != null) {
				// recommendList is replaced by every successful fetch.
				fragment.recommendList = appList.getAppList();
				if (fragment.recommendList != null && fragment.recommendList.size() > 0) {
					result = true;
				}
			}

			return result;
		} else {
			return false;
		}
	}

	@Override
	public void onCancelled() {
		super.onCancelled();
		if (cache != null) {
			cache.cancel();
		}
	}
}
