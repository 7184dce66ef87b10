/*
 * Binds pages of image details into grid rows for a BaseImageListFragment, which supplies the
 * loaders, inflater, resources and image loader. loadPage and refreshPage start or restart a
 * loader whose id is the page number, with this adapter as the callbacks, and onCreateLoader
 * passes that id to owner.createLoader. bindView sizes each row from the screen's shorter side.
 */
package me.om.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.d.a.b.d_2;
import com.d.a.b.e_2;

import java.util.List;

import me.om.ax.R;
import me.om.app.base.ListLoadStateListener;
import me.om.app.base.PagedListAdapter;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.utility.BeldaViaUtils;

public final class ImageListAdapter extends PagedListAdapter {
	final BaseImageListFragment owner;
	/**
	 * The constructor puts the shorter screen side in halfWidth and the longer in maxWidth, so
	 * sizes do not depend on orientation.
	 */
	public int halfWidth = 0;
	public int maxWidth = 0;
    public int loaderId = 0;

	private d_2 displayOptions = new e_2()
			.a(false).b(true)
            .b()
			.a().d();

	public ImageListAdapter(BaseImageListFragment owner, Activity activity, int pagesize, ListLoadStateListener loadStateListener) {
		super(activity, pagesize, loadStateListener);

		this.owner = owner;

		int[] screenSize = BeldaViaUtils.getScreenSize((Context) activity);
		if(screenSize[0] < screenSize[1]) {
			halfWidth = screenSize[0];
			maxWidth = screenSize[1];
		} else {
			halfWidth = screenSize[1];
			maxWidth = screenSize[0];
		}
	}

	@Override
	public final int getPageCount() {
		return owner.getColumnCount();
	}

	@Override
	public final Loader<List<ImageDetailsProto.ImageDetails>> onCreateLoader(int loaderId, Bundle args) {
		return owner.createLoader(loaderId);
	}

	/**
	 * No loader starts while the fragment is detached or its reload group is showing. initLoader
	 * reuses an existing loader for that id, whereas refreshPage's restartLoader replaces it.
	 */
	@Override
	public final void loadPage(int page) {
        this.loaderId = page;

        if(owner.isAdded() && owner.reloadGroup.getVisibility() != View.VISIBLE)
		    owner.getLoaderManager().initLoader(page, null, this);
	}

	@Override
	public final void refreshPage(int page) {
		owner.getLoaderManager().restartLoader(page, null, this);
	}

	@SuppressLint("InflateParams")
	@Override
	protected final View createItemView(int itemIndex) {
		return owner.getLayoutInflater(null).inflate(R.layout.my_activity_image_list_item, null);
	}

	@Override
	protected final void bindView(View view, Object object) {
		ImageDetailsProto.ImageDetails poster = (ImageDetailsProto.ImageDetails)object;
		WallpaperViewHolder holder;
		// The holder is built once per inflated row and kept in the view tag, so recycled rows
		// skip the lookups.
		if (view.getTag() == null) {
			holder = new WallpaperViewHolder();
			holder.thumbnail = (ImageView) view.findViewById(R.id.activity_image_list_item_image);
			holder.container = (RelativeLayout) view.findViewById(R.id.activity_image_list_item_image_info);
			holder.title = (TextView) view.findViewById(R.id.activity_image_list_item_like_times);
			holder.badge = (ImageView) view.findViewById(R.id.activity_image_list_item_share);
			holder.overlay = (RelativeLayout) view.findViewById(R.id.image_share_layout);
			holder.subtitle = (TextView) view.findViewById(R.id.activity_image_list_item_title);
			view.setTag(holder);
		} else {
			holder = (WallpaperViewHolder) view.getTag();
		}

		// An item with id LIST_EMPTY only hides the overlay and the info container.
		if (!poster.getId().equals("LIST_EMPTY")) {
			ViewGroup.LayoutParams params = holder.overlay.getLayoutParams();
			int height = owner.getResources().getDimensionPixelSize(R.dimen.image_activity_item_image_height);
			// A tile is half the shorter side wide with a 21:23 image. A 1080-pixel side gives
			// width 540 and image_height 540*23/21 = 591 after integer division, and the overlay
			// adds the item_image_height dimension.
			int width = halfWidth / 2;
			int image_height = ((width * 23) / 21);
			params.width = width;
			params.height = height + image_height;
			holder.overlay.setLayoutParams(params);
			holder.overlay.setVisibility(View.VISIBLE);

			params = holder.thumbnail.getLayoutParams();
			params.width = width;
			params.height = image_height;
			holder.thumbnail.setLayoutParams(params);


			holder.container.setVisibility(View.GONE);

			String url;
			// The small URL is preferred over the full one. If both are empty no load starts, and
			// a recycled thumbnail keeps its old image.
			if(!TextUtils.isEmpty(poster.getImgUrlSmall()))
				url = poster.getImgUrlSmall();
			else
				url = poster.getImgUrl();

			if(!TextUtils.isEmpty(url)) {

				com.d.a.b.a.f targetSize = new com.d.a.b.a.f(width, image_height);
				owner.getImageLoader().a(url, holder.thumbnail,displayOptions, new BannerLoadListener(this, holder.container), null, targetSize);

			}

			holder.badge.setOnClickListener(new ImageShareClickListener(this, poster));

			holder.title.setText(String.valueOf(poster.getLoveTimes()));
			holder.subtitle.setText(poster.getDescription());

		} else {
			holder.overlay.setVisibility(View.GONE);
			holder.container.setVisibility(View.GONE);
		}
	}

}
