package me.om.app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.d.a.b.d_2;
import com.d.a.b.f_2;

import java.util.List;

import me.om.ax.R;
import me.om.app.activity.ContainerActivity;
import me.beldavia.protobuf.TagItemProto;
import me.beldavia.protobuf.WallpaperItemProto;
import me.beldavia.ui.ProgressWheel;
import me.beldavia.ui.TagCloudLinkView;
import me.beldavia.ui.TagEntry;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Wallpaper Detail
 *
 */
public class WallpaperDetailPageFragment extends Fragment {
    /**
     * Set through setWallpaperData before the view is built, not restored from the arguments
     * bundle.
     */
    WallpaperItemProto.WallpaperItem wallpaper;
    
    d_2 displayOptions;
    private ImageViewLoadListener imageListener;

    TextView likeCountView,downloadCountView,shareCountView;
    /**
     * Refreshed from the arguments in every onCreateView; true shows only the single image and
     * hides the scrolling details.
     */
    private boolean isManager = false;
    private int width;
    private int height;
	
	public final WallpaperItemProto.WallpaperItem getWallpaper() {
		return this.wallpaper;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Bundle bundle = getArguments();
        // WallpaperPagerAdapter always supplies arguments, but puts Width, Height and isManager in
        // them only when the wallpaper is non-null.
        isManager = bundle.getBoolean("isManager");

        View v = inflater.inflate(R.layout.item_wallpaper_details, container, false);
        // With no wallpaper the layout is returned unfilled, as happens for a page rebuilt from
        // saved state.
        if(wallpaper != null){

            ImageView details_manager_img = (ImageView) v.findViewById(R.id.img_details_manager);
            ScrollView layout = (ScrollView) v.findViewById(R.id.new_layout);

            width = bundle.getInt("Width");
            height = bundle.getInt("Height");
            f_2 imageLoader = ((ContainerActivity)getActivity()).getImageLoader();
            if(isManager){
                details_manager_img.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);

                com.d.a.b.a.f imageSize = new com.d.a.b.a.f(width, height);
                // The detail image is preferred; an empty one falls back to getImgUrl.
                if (!TextUtils.isEmpty(wallpaper.getDetailImg())) {
                    imageLoader.a(wallpaper.getDetailImg(), details_manager_img, displayOptions,imageListener,null,imageSize);
                }else{
                    imageLoader.a(wallpaper.getImgUrl(), details_manager_img, displayOptions,imageListener,null,imageSize);
                }
            }else{
                details_manager_img.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);

                RelativeLayout imgLayout = (RelativeLayout)v.findViewById(R.id.wallpaper_img_layout);
                ImageView detailImage = (ImageView) v.findViewById(R.id.img_details);
                ProgressWheel progressWheel = (ProgressWheel) v.findViewById(R.id.wallpaper_loading_progress);

                likeCountView = (TextView) v.findViewById(R.id.wallpaper_likeCount);
                downloadCountView = (TextView) v.findViewById(R.id.wallpaper_downloadCount);
                shareCountView = (TextView) v.findViewById(R.id.wallpaper_shareCount);


                TagCloudLinkView tagView = (TagCloudLinkView) v.findViewById(R.id.tagView);
                View line = v.findViewById(R.id.line);

                TextView categoryView = (TextView) v.findViewById(R.id.wallpaper_category);
                TextView sizeView = (TextView) v.findViewById(R.id.wallpaper_size);
                TextView resolutionView = (TextView) v.findViewById(R.id.wallpaper_resolution);


                // Height follows width over the ratio, e.g. width 1080 with ratio 0.5625 gives
                // 1920.
                float aspectRatio = BeldaViaUtils.parseAspectRatio(wallpaper.getResolution());

                int fakeWidth = width;
                int fakeHeight = (int) (width/aspectRatio);

                ViewGroup.LayoutParams lp = imgLayout.getLayoutParams();
                lp.width = fakeWidth;
                lp.height = fakeHeight;

                imgLayout.setLayoutParams(lp);

                //load image with progress bar
                com.d.a.b.a.f imageSize = new com.d.a.b.a.f(fakeWidth/2, fakeHeight/2);
                // The size passed is half the layout, e.g. 540x960 for 1080x1920. With a detail
                // image, DetailImageLoadListener follows the list image with the detail image;
                // without one, only the list image is shown.
                if (!TextUtils.isEmpty(wallpaper.getDetailImg())) {
                    imageLoader.a(wallpaper.getListImg(),imageSize,displayOptions,new DetailImageLoadListener(this,progressWheel,imageLoader,wallpaper,imageSize,detailImage));
                }else{
                    imageLoader.a(wallpaper.getListImg(), detailImage, displayOptions,imageListener,null,imageSize);
                }


                WallpaperDetailFragment.setCountText(likeCountView, wallpaper.getLikeCount());
                WallpaperDetailFragment.setCountText(downloadCountView, wallpaper.getDownloadCount());
                WallpaperDetailFragment.setCountText(shareCountView, wallpaper.getShareCount());

                List<TagItemProto.TagItem> tagItemList = wallpaper.getTagItemList();
                if(tagItemList!=null && tagItemList.size()>0){
                    tagView.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    // Kept parallel to tagItemList, without the "#" the cloud shows.
                    final String[] tagNames = new String[tagItemList.size()];
                    for(int i=0;i<tagItemList.size();i++){
                        tagView.addTag(new TagEntry(1, "#"+tagItemList.get(i).getTagName()));
                        tagNames[i] =  tagItemList.get(i).getTagName();
                    }
                    tagView.drawTags();

                    // Runs on its own thread and holds this fragment until it finishes.
                    new Thread(new TagsDownloadRunnable(this,tagNames)).start();

                    tagView.setOnTagSelectListener(new TagClickListener(this,tagItemList));
                }else{
                    tagView.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }


                categoryView.setText(getString(R.string.wallpaper_details_category, wallpaper.getCategoryName()));
                sizeView.setText(getString(R.string.wallpaper_details_size, WallpaperDetailFragment.formatSize(wallpaper.getSize())));
                resolutionView.setText(getString(R.string.wallpaper_details_resolution, wallpaper.getResolution()));

                // Counts from the item show at once and are overwritten when the task returns.
                new WallpaperCountsTask(this, likeCountView, downloadCountView, shareCountView).executeInParallel(new WallpaperItemProto.WallpaperItem[]{wallpaper});
            }
        }

        return v;
    }
	
	/**
	 * Must run before onCreateView; these fields are not saved with the fragment.
	 */
	public final void setWallpaperData(d_2 displayOptions, ImageViewLoadListener imageViewLoadListener, WallpaperItemProto.WallpaperItem wallpaper) {
        this.displayOptions = displayOptions;
        this.imageListener = imageViewLoadListener;
		this.wallpaper = wallpaper;
	}

    public static void showBitmap(Bitmap loadedImage, ImageView imageView){
        imageView.setImageBitmap(loadedImage);
    }

    /**
     * A zero diff leaves that view alone. Likes show the stored count as is; downloads and shares
     * add the diff, e.g. "12" with +1 shows 13.
     */
    public final void updateCounts(int likeDiff, int downloadDiff, int shareDiff){
        try {
            if (likeDiff != 0) {
                WallpaperDetailFragment.setCountText(likeCountView, wallpaper.getLikeCount());
            }
            if (downloadDiff != 0) {
                WallpaperDetailFragment.setCountText(downloadCountView, (Integer.valueOf(wallpaper.getDownloadCount()) + downloadDiff) + "" );
            }
            if (shareDiff != 0) {
                WallpaperDetailFragment.setCountText(shareCountView, (Integer.valueOf(wallpaper.getShareCount()) + shareDiff) + "" );
            }
            
        }catch(Exception e){
            // counts that are not numbers are left unchanged
        }
	}
}
