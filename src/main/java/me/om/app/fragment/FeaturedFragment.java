/*
 * Base for screens that list featured groups. Subclasses supply the loader and paging numbers,
 * while this class sets up the list, a FeaturedAdapter that also listens to scrolling, and an ad
 * banner. The static row builders inflate or reuse one of four image row layouts or a title row,
 * bind photos through loadImage, and attach click listeners built from the fragment, image view,
 * item list and row position. loadImage tags each image view with a ListItemHolder, and
 * onImageClick opens a link only for tagged views. The screen width read in onCreate sets every
 * image size.
 */
package me.om.app.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.util.List;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ListLoadStateListener;
import me.beldavia.protobuf.FeaturedGroupProto;
import me.beldavia.protobuf.FeaturedProto;
import me.beldavia.utility.FeaturedLinkOpener;

public abstract class FeaturedFragment extends BaseListFragment {

    protected abstract Loader<List<FeaturedGroupProto.FeaturedGroup>> createLoader();

    /**
     * Created in onActivityCreated and set to null in onDestroyView, so callers check it for null.
     */
    protected FeaturedAdapter adapter;

    protected abstract int getPageCount();

    protected abstract int getPageSize();

    /**
     * Stays at 320 pixels if the display metrics are unavailable.
     */
    private int screenWidth = 320;

    private LinearLayout adContainer;

    /**
     * A recycled view is reused only when its id matches the title layout resource id set below.
     * Any other view is replaced by a fresh inflate, so rows of different layouts never share a
     * holder.
     */
    static View getTitleView(FeaturedFragment fragment, String title, View convertView) {
        TitleViewHolder holder;
        if (convertView != null && convertView.getId() == R.layout.default_title) {
            holder = (TitleViewHolder) convertView.getTag();
        } else {
            holder = null;
        }
        if (holder == null) {
            holder = new TitleViewHolder();
            convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.default_title, null);
            convertView.setId(R.layout.default_title);
            holder.titleLayout = convertView.findViewById(R.id.title_layout);
            // The black title background is applied only when the row is inflated; a reused row
            // keeps it.
            holder.titleLayout.setBackgroundResource(R.drawable.title_bg_black);
            holder.title = (TextView) convertView.findViewById(R.id.title_name);
            convertView.setTag(holder);
        }
        holder.title.setText(title);
        return convertView;
    }

    // Landscape row with up to two large images
    static View getLargeLandImagesView(FeaturedFragment fragment, List list, View convertView, int position) {
        // Needs at least one entry. Entry 0 is loaded with position 0 and app false, so at full
        // screen width. Entry 1, if present, is loaded with app true, so at half width.
        ImageRowViewHolder holder;
        if (convertView != null && convertView.getId() == R.layout.layout_img_large_land) {
            holder = (ImageRowViewHolder) convertView.getTag();
        } else {
            holder = null;
        }
        if (holder == null) {
            holder = new ImageRowViewHolder();
            convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_img_large_land, null);
            convertView.setId(R.layout.layout_img_large_land);
            holder.image1 = (ImageView) convertView.findViewById(R.id.image_1);
            holder.imageForeground1 = (ImageView) convertView.findViewById(R.id.image_fg_1);
            holder.image2 = (ImageView) convertView.findViewById(R.id.image_2);
            holder.imageForeground2 = (ImageView) convertView.findViewById(R.id.image_fg_2);
            holder.image2Layout = convertView.findViewById(R.id.large_img_layout_2);
            convertView.setTag(holder);
        }
        fragment.loadImage(holder.image1, ((FeaturedProto.Featured) list.get(0)).getPhoto(), 0, false);
        ImageView image1 = holder.image1;
        holder.imageForeground1.setOnClickListener(new FeaturedImageListener(fragment, image1, list, position));
        // With a single entry the second slot is made INVISIBLE rather than GONE, so it keeps its
        // space in the row.
        if (holder.image2 != null && list.size() > 1) {
            fragment.loadImage(holder.image2, ((FeaturedProto.Featured) list.get(1)).getPhoto(), 0, true);
            ImageView image2 = holder.image2;
            holder.imageForeground2.setOnClickListener(
                    new FeaturedImageClickListener(fragment, image2, list, position));
            holder.image2Layout.setVisibility(View.VISIBLE);
        } else if (holder.image2 != null) {
            holder.image2Layout.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Binds one featured item at full screen width, through loadImage with position 0 and app
     * false, and hands the row position to its click listener.
     */
    static View getLargeImageView(FeaturedFragment fragment, FeaturedProto.Featured featured, View convertView,
                                  int position) {
        ImageRowViewHolder holder;
        if (convertView != null && convertView.getId() == R.layout.layout_img_large) {
            holder = (ImageRowViewHolder) convertView.getTag();
        } else {
            holder = null;
        }
        if (holder == null) {
            holder = new ImageRowViewHolder();
            convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_img_large, null);
            convertView.setId(R.layout.layout_img_large);
            holder.image1 = (ImageView) convertView.findViewById(R.id.image_1);
            holder.imageForeground1 = (ImageView) convertView.findViewById(R.id.image_fg_1);
            convertView.setTag(holder);
        }
        fragment.loadImage(holder.image1, featured.getPhoto(), 0, false);
        ImageView image1 = holder.image1;
        // The listener goes on the foreground view on top of the photo, not on the photo itself.
        holder.imageForeground1.setOnClickListener(new FeaturedLargeImageClickListener(fragment, image1, featured, position));
        return convertView;
    }

    // Opens the featured item once its image has been bound
    static void onImageClick(FeaturedFragment fragment, ImageView imageView, FeaturedProto.Featured featured) {
        // Only loadImage sets this tag, so a click on a view that never had an image bound opens
        // nothing.
        if ((ListItemHolder) imageView.getTag() != null) {
            FeaturedLinkOpener.openFeaturedLink(fragment.getActivity(), featured, null, false);
            featured.getLink();
        }
    }

    // Landscape row with up to three small images
    static View getSmallLandImagesView(FeaturedFragment fragment, List list, View convertView, int position) {
        // Reads entries 0 and 1 without a size check, so the list must hold at least two. A third
        // entry is bound only if it exists and the layout has a third slot. Every slot loads with
        // position 1, so at half the screen width.
        ImageRowViewHolder holder;
        if (convertView != null && convertView.getId() == R.layout.layout_img_small_land) {
            holder = (ImageRowViewHolder) convertView.getTag();
        } else {
            holder = null;
        }
        if (holder == null) {
            holder = new ImageRowViewHolder();
            convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_img_small_land, null);
            convertView.setId(R.layout.layout_img_small_land);
            holder.image1 = (ImageView) convertView.findViewById(R.id.image_1);
            holder.image2 = (ImageView) convertView.findViewById(R.id.image_2);
            holder.image3 = (ImageView) convertView.findViewById(R.id.image_3);
            holder.imageForeground1 = (ImageView) convertView.findViewById(R.id.image_fg_1);
            holder.imageForeground2 = (ImageView) convertView.findViewById(R.id.image_fg_2);
            holder.imageForeground3 = (ImageView) convertView.findViewById(R.id.image_fg_3);
            convertView.setTag(holder);
        }
        ImageView image1 = holder.image1;
        ImageView image2 = holder.image2;
        // A null entry or a missing photo skips loadImage. A recycled row then keeps its earlier
        // image and tag in that slot.
        if (list.get(0) != null && ((FeaturedProto.Featured) list.get(0)).getPhoto() != null) {
            fragment.loadImage(image1, ((FeaturedProto.Featured) list.get(0)).getPhoto(), 1, false);
        }
        if (list.get(1) != null && ((FeaturedProto.Featured) list.get(1)).getPhoto() != null) {
            fragment.loadImage(image2, ((FeaturedProto.Featured) list.get(1)).getPhoto(), 1, false);
        }
        holder.imageForeground1.setOnClickListener(new FeaturedItemClickListener(fragment, image1, list, position));
        holder.imageForeground2.setOnClickListener(
                new FeaturedSecondItemClickListener(fragment, image2, list, position));
        if (holder.imageForeground3 != null && list.size() > 2) {
            ImageView image3 = holder.image3;
            if (list.get(2) != null && ((FeaturedProto.Featured) list.get(2)).getPhoto() != null) {
                fragment.loadImage(image3, ((FeaturedProto.Featured) list.get(2)).getPhoto(), 1, false);
            }
            holder.imageForeground3.setOnClickListener(
                    new LandSmallThirdImageClickListener(fragment, image3, list, position));
        } else if (holder.imageForeground3 != null) {
            holder.image3.setImageDrawable(null);
            holder.imageForeground3.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Portrait row with two half-width slots. Like the landscape version, it reads entries 0 and 1
     * unconditionally.
     */
    static View getSmallImagesView(FeaturedFragment fragment, List list, View convertView, int position) {
        ImageRowViewHolder holder;
        if (convertView != null && convertView.getId() == R.layout.layout_img_small) {
            holder = (ImageRowViewHolder) convertView.getTag();
        } else {
            holder = null;
        }
        if (holder == null) {
            holder = new ImageRowViewHolder();
            convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_img_small, null);
            convertView.setId(R.layout.layout_img_small);
            holder.image1 = (ImageView) convertView.findViewById(R.id.image_1);
            holder.image2 = (ImageView) convertView.findViewById(R.id.image_2);
            holder.imageForeground1 = (ImageView) convertView.findViewById(R.id.image_fg_1);
            holder.imageForeground2 = (ImageView) convertView.findViewById(R.id.image_fg_2);
            convertView.setTag(holder);
        }
        ImageView image1 = holder.image1;
        ImageView image2 = holder.image2;
        if (list.get(0) != null && ((FeaturedProto.Featured) list.get(0)).getPhoto() != null) {
            fragment.loadImage(image1, ((FeaturedProto.Featured) list.get(0)).getPhoto(), 1, false);
        }
        if (list.get(1) != null && ((FeaturedProto.Featured) list.get(1)).getPhoto() != null) {
            fragment.loadImage(image2, ((FeaturedProto.Featured) list.get(1)).getPhoto(), 1, false);
        }
        holder.imageForeground1.setOnClickListener(new FeaturedSmallFirstImageClickListener(fragment, image1, list, position));
        holder.imageForeground2.setOnClickListener(new FeaturedSmallSecondImageClickListener(fragment, image2, list, position));
        return convertView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Image sizes depend on this width, so any row bound later uses the real screen width
        // instead of the 320 default.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        if (dm != null) {
            screenWidth = dm.widthPixels;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view from super is discarded and this layout is returned instead, so it must contain
        // the adView container looked up below.
        View view = inflater.inflate(R.layout.featured_list_layout, container, false);

        // Ads
        adContainer = (LinearLayout) view.findViewById(R.id.adView);
        // The banner is attached to this view's container here and removed in onDestroyView.
        AdViewLayout adViewLayout = new AdViewLayout(getActivity(), "YOUR_ADVIEW_APP_ID");
        adContainer.addView(adViewLayout);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ListView lv = getListView();
        lv.setDivider(null);
        // The adapter needs the activity, so it is built here rather than in onCreate. The same
        // object also becomes the scroll listener below.
        adapter = new FeaturedAdapter(this, getActivity(), new ListLoadStateListener(this));
        setListAdapter(adapter);

        lv.setOnScrollListener(adapter);
    }

    @Override
    protected final void onReload() {
        // The adapter tracks which page is current, so reloading is left to it.
        adapter.reloadCurrentPage();
    }

    @Override
    protected final void loadPage(int page) {
    }

    @Override
    public final String getErrorMessage() {
        // The message depends on the page size the subclass returns.
        return errorMessageFor(getPageSize());
    }

    /**
     * position chooses the size and is not a list index: 0 with app false means full width, and
     * any other combination means half. With a 1080 pixel screen the lead large image is requested
     * at 1080 by 1080 and every other slot at 540 by 540.
     */
    final void loadImage(ImageView imageView, String url, int position, boolean app) {
        // The tag is set and the old drawable cleared before loading, so a recycled view shows
        // nothing stale and onImageClick finds the tag.
        imageView.setTag(new ListItemHolder(this, app));
        imageView.setImageDrawable(null);

        int size;
        if (app || position != 0) {
            size = screenWidth / 2;
        } else {
            size = screenWidth;
        }

        // When the fragment is detached no request is made, and the view is left tagged and blank.
        if (isAdded()) {
            getImageLoader().displayImage(url, imageView, size, size);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // This guard covers the time after onDestroyView has dropped the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter and ad container frees views of the destroyed hierarchy;
        // onActivityCreated and onCreateView build new ones.
        if (adapter != null) {
            adapter = null;
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the adapter's orientation field is updated; no redraw is triggered here.
        if (adapter != null) {
            adapter.orientation = getResources().getConfiguration().orientation;
        }

    }
}
