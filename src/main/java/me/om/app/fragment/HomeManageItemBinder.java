/*
 * Builds and binds the home list's manage cards, reusing a row's cached ManageItemViewHolder. The
 * card type decides the layout and the wiring. A type-6 card with exactly one app detail inflates
 * a full single-update row, while other cases fill the icon cluster through the ViewRecycler. The
 * footer then attaches this package's listeners to the content area and to two buttons. Each
 * listener captures the fragment, row view, item and position, so a later tap can remove the card
 * and navigate.
 */
package me.om.app.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import me.om.ax.R;
import me.om.app.base.BaseActivity;
import me.om.app.base.BaseListFragment;
import me.beldavia.layout.PlayCardClusterViewContent;
import me.beldavia.layout.ViewRecycler;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListManageItem;
import me.beldavia.protobuf.HomePageListProto.HomePageList.ManageItemAppDetail;
import me.beldavia.utility.BeldaViaUtils;

public final class HomeManageItemBinder extends HomeHelper {
	/**
	 * Returns {column count, cell size, cell margin, screen width, single item height}.
	 */
	private static int[] computeIconSizes(Context ctx) {
		// The column count is fixed at 1, and both the cell size and the single item height come
		// to icon plus margin. With a 48px icon and an 8px margin the result is {1, 56, 8,
		// screenWidth, 56}.
		Resources res = ctx.getResources();
		int cellPadding = res.getDimensionPixelSize(
				R.dimen.home_item_manager_icon_margin);
		int cellSize = res.getDimensionPixelSize(
				R.dimen.home_item_manager_icon) + cellPadding;
		int count = 1;
		int hMargin = res.getDimensionPixelSize(
				R.dimen.home_item_manager_icon_margin);
		int width = res.getDisplayMetrics().widthPixels;
		int iconSizeHeight = res.getDimensionPixelSize(
				R.dimen.home_item_manager_icon);
		return new int[] {
			count,
			cellSize,
			cellPadding,
			width,
			iconSizeHeight + hMargin
		};
	}

	/**
	 * build manage item by type.
	 * 
	 * @return View.
	 */
	public static View buildManageItemView(BaseListFragment fragment,
			LayoutInflater inflater, View view, int position, ViewGroup parent,
			int type, HomePageListItem linearItem, ViewRecycler viewRecycler) {
		ManageItemViewHolder holder = null;
		// A null view means there is no recycled row, so the layout is inflated and its holder is
		// stored as the tag. Otherwise the tag set on first inflation is read back.
		if (view == null) {
			holder = new ManageItemViewHolder();
			view = inflater.inflate(R.layout.home_manage_item, parent, false);
			holder.titleBar = (LinearLayout) view
					.findViewById(R.id.group_title_bar);
			holder.appIcons = (PlayCardClusterViewContent) view
					.findViewById(R.id.home_manage_item_appIcons);
			holder.footer = (RelativeLayout) view
					.findViewById(R.id.home_manage_item_foot);
			view.setTag(holder);
		} else {
			holder = (ManageItemViewHolder) view.getTag();
		}
		if (linearItem.getManageItem() != null) {
			TextView titleTextView = (TextView) holder.titleBar
					.findViewById(R.id.group_title);
			TextView groupMore = (TextView) holder.titleBar
					.findViewById(R.id.group_more);
			groupMore.setVisibility(View.GONE);
			HomePageListManageItem mangeItem = linearItem
					.getManageItem();
			// The title bar is shown first so that a recycled row which hid it for type 6 shows it
			// again for other types. Types other than 5 and 6 keep the layout's own title text.
			if (titleTextView != null) {
				holder.titleBar.setVisibility(View.VISIBLE);
				if (type == 6) {
					holder.titleBar.setVisibility(View.GONE);
				} else if (type == 5) {
					titleTextView.setText(fragment.getString(
							R.string.home_manage_downloadTitle,
							mangeItem.getCount()));
				}
			}
			List<ManageItemAppDetail> appDetails = linearItem.getManageItem()
					.getAppDetailList();
			if (appDetails != null && appDetails.size() > 0) {
				// Only an update card with exactly one app gets the detailed row. Every other
				// case, including a type-6 card with several apps, takes the icon cluster branch.
				if (type == 6
						&& appDetails.size() == 1) {
					int[] temp = computeIconSizes(fragment.getActivity());
					View i = inflater.inflate(
							R.layout.manage_item_app_icon_single_update,
							null);
					ImageView appIconImageView = (ImageView) i
							.findViewById(R.id.app_icon);
					TextView appNameTextView = (TextView) i
							.findViewById(R.id.app_name);
					TextView appVerPlText = (TextView) i
							.findViewById(R.id.app_version_change);
					TextView appSizeTextView = (TextView) i
							.findViewById(R.id.app_size);
					TextView appUpLogTextView = (TextView) i
							.findViewById(R.id.app_uplog);
					ImageView appUpDateButton = (ImageView) i
							.findViewById(R.id.app_update);

					ManageItemAppDetail appDetail = appDetails.get(0);
					if (appDetail != null) {
						appNameTextView.setText(appDetail.getAppName());
						appUpLogTextView.setText(appDetail.getWhatsNew());
						// size is always 1 in this branch, which sends UpdateItemClickListener
						// down its download path.
						final int size = appDetails.size();
						appVerPlText.setText(appDetail.getVersion() + " "
								+ fragment.getActivity().getString(R.string.update_arrow)
								+ " " + appDetail.getUpdateVersion());
						// Sizes of 0 or 1 hide the label instead of showing a formatted byte
						// count.
						if (appDetail.getApkSize() > 1) {
							appSizeTextView.setText(BeldaViaUtils
									.formatByteSize(appDetail.getApkSize()));
							appSizeTextView.setVisibility(View.VISIBLE);
						} else {
							appSizeTextView.setVisibility(View.GONE);
						}
						appIconImageView.setLayoutParams(new RelativeLayout.LayoutParams(
								temp[1], temp[1]));
						loadImage(
								fragment.getActivity(),
								appIconImageView,
								"pkg://"
										+ (TextUtils.isEmpty(appDetail
												.getPkgName()) ? appDetail
												.getPkg() : appDetail
												.getPkgName()) + "?density=480",
								temp[1], temp[1]);
						appUpDateButton
						.setOnClickListener(
								new UpdateItemClickListener(
										fragment,
										size,
										appDetails,
										view,
										linearItem,
										position));
						i.setOnClickListener(
								new UpdateAppClickListener(
										fragment,
										view,
										linearItem,
										appDetail,
										position));
					}
					holder.appIcons.setMutileDuplicateChildMargin(temp[2],
							temp[2], temp[2], 0);
					holder.appIcons.setMutileDuplicateChildWidth(temp[3]);
					// Height grows by update_log_height only when whatsNew has text; e.g. a 56px
					// base and a 40px log height give 96px.
					if (TextUtils.isEmpty(appDetail.getWhatsNew())) {
						holder.appIcons.setMutileDuplicateChildHeight(temp[4]);
					} else {
						holder.appIcons
						.setMutileDuplicateChildHeight(
								temp[4]
										+ fragment
										.getResources()
										.getDimensionPixelSize(
												R.dimen.update_log_height));
					}
					// Clearing the cluster first keeps a recycled row from showing a row or icons
					// left from an earlier binding.
					holder.appIcons.removeAllViews();
					holder.appIcons.addView(i);
				} else {
					int[] temp = computeIconSizes(fragment.getActivity());
					viewRecycler
					.recycleContentChildren(
							holder.appIcons,
							R.layout.manage_item_app_icon,
							temp[0]);
					// With the column count fixed at 1, only the first detail gets an icon; three
					// details still bind one.
					int childCount = Math.min(
							temp[0],
							appDetails
							.size());
					for (int off = 0; off < childCount; off++) {
						ImageView appIcon = (ImageView) viewRecycler
								.obtainView(R.layout.manage_item_app_icon, inflater);
						appIcon.setLayoutParams(new ViewGroup.LayoutParams(temp[1], temp[1]));
						ManageItemAppDetail appDetail = appDetails.get(off);
						if (appDetail != null) {
							// Download cards pick an icon source in this order: a non-empty
							// iconUrl, then the local APK path when status is 200, then the
							// installed package, and finally the app_list placeholder.
							if (type == 5) {
								FragmentActivity context = fragment.getActivity();
								int size = temp[1];
								String iconUrl = appDetail.getIconurl();
								int status = appDetail.getStatus();
								String path = appDetail.getPath();
								String pkg = TextUtils.isEmpty(appDetail.getPkgName()) ? appDetail.getPkg() : appDetail.getPkgName();
								// With no activity attached, nothing is loaded into the icon.
								if (context != null) {
									if (iconUrl == null || iconUrl.length() == 0) {
										if (status == 200) {
											((BaseActivity)context).getImageLoader().displayImage("apk://" + path, appIcon, size, size);
										} else if (pkg != null) {
											((BaseActivity)context).getImageLoader().displayImage("pkg://" + pkg + "?density=480", appIcon, size, size);
										} else {
											appIcon.setImageResource(R.drawable.app_list);
										}
									} else {
										((BaseActivity)context).getImageLoader().displayImage(iconUrl, appIcon, size, size);
									}
								}
							} else {
								// Other types always load by package URI, with the same
								// pkgName-over-pkg choice as the single row.
								loadImage(
										fragment.getActivity(),
										appIcon,
										"pkg://"
												+ (TextUtils.isEmpty(appDetail
														.getPkgName()) ? appDetail
														.getPkg() : appDetail
														.getPkgName())
												+ "?density=480",
										temp[1],
										temp[1]);

							}

						}
						holder.appIcons.setMutileDuplicateChildMargin(
								temp[2],
								0,
								temp[2], 0);
						holder.appIcons.setMutileDuplicateChildWidth(temp[1]);
						holder.appIcons.setMutileDuplicateChildHeight(temp[1]);
						holder.appIcons.addView(appIcon);
					}

				}

			}
			HomePageListManageItem manageItem = linearItem.getManageItem();
			List<ManageItemAppDetail> appDetails2 = manageItem
					.getAppDetailList();
			TextView dismiss = (TextView) holder.footer
					.findViewById(R.id.home_manage_item_bt_alreadyKnow);
			TextView okButton = (TextView) holder.footer
					.findViewById(R.id.home_manage_item_bt_clickCheck);
			// Labels and listeners are attached only when both footer buttons are visible in the
			// inflated layout; otherwise this method wires nothing to them.
			if (dismiss != null && dismiss.getVisibility() == View.VISIBLE
					&& okButton != null
					&& okButton.getVisibility() == View.VISIBLE) {
				switch (type) {
				case 5:
					dismiss.setText(R.string.home_manage_alreadyKnow);
					okButton.setText(R.string.home_manage_click_check);
					okButton.setText(R.string.home_manage_click_check);
					// The content area and the OK button each get their own listener, both built
					// with this row's view, item and position.
					view
					.findViewById(R.id.home_manage_content)
					.setOnClickListener(
							new DownloadCenterClickListener(fragment, view, linearItem,
									position));
					dismiss.setOnClickListener(new DownloadDismissClickListener(fragment, view, linearItem));
					okButton.setOnClickListener(new DownloadCardOkClickListener(fragment, view, linearItem,
							position));
					break;
				case 6:
					dismiss.setText(R.string.home_manage_alreadyKnow);
					// The label follows the list size: one detail reads Update and more read
					// update all. An empty list skips setText, so the suffix is appended to the
					// previous label.
					if (appDetails2 != null) {
						int size = appDetails2.size();
						if (size == 1) {
							okButton.setText(R.string.Update);
						} else if (size > 1) {
							okButton.setText(R.string.update_all);
						}
						view.findViewById(R.id.home_manage_content)
						.setOnClickListener(new UpdateCenterClickListener(fragment, view, linearItem,
										position));
						dismiss.setOnClickListener(new UpdateDismissClickListener(fragment, view, linearItem));
						// The appended count comes from the manage item, not the list size. A
						// count of 12 with three details gives the update-all label followed by "
						// (12)".
						okButton.append(new StringBuilder(" (")
						.append(manageItem.getCount()).append(")")
						.toString());
						// The listener receives the list size, which decides between a single
						// details page and the update screen.
						okButton.setOnClickListener(new UpdateAllClickListener(fragment, view, linearItem,
										size,
										appDetails2, position));
					}
					break;
				}
			}
		}
		return view;
	}

}
