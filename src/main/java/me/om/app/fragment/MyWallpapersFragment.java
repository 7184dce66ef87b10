package me.om.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.Loader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.om.app.activity.MyAppsWallPaperActivity;
import me.om.app.base.ItemLongClickCallback;
import me.beldavia.protobuf.WallpaperItemProto;
import me.beldavia.utility.BeldaViaUtils;

/**
 * The wallpapers saved in the wallpaper folder, newest first, on one page. Items carry no id, so
 * a click opens them in manager mode; a long click starts multi-select in
 * MyAppsWallPaperActivity.
 */
public class MyWallpapersFragment extends WallpaperListFragment {

    static int totalCount;

    @Override
    protected int getPageType() {
        return 1;
    }

    @Override
    protected Loader<List<WallpaperItemProto.WallpaperItem>> createLoader(int page) {
        return new SavedWallpaperLoader(getActivity());
    }

    @Override
    protected int getTitleRes() {
        return totalCount;
    }

    @Override
    protected int getListType() {
        return -1;
    }

    @Override
    protected void onItemSelected(Activity activity, WallpaperItemProto.WallpaperItem item) {
    }

    @Override
    protected ItemLongClickCallback createHeader() {
        return new ItemLongClickCallback() {
            @Override
            public void onItemLongClick(int position) {
                if (getActivity() instanceof MyAppsWallPaperActivity) {
                    MyAppsWallPaperActivity activity = (MyAppsWallPaperActivity) getActivity();
                    if (!activity.isSelectMode()) {
                        activity.enterSelectMode();
                    }
                    toggleItem(position);
                }
            }
        };
    }

    /**
     * Lists the .jpg files of the wallpaper folder as items with file URLs.
     */
    static final class SavedWallpaperLoader extends CachedListLoader<WallpaperItemProto.WallpaperItem> {

        SavedWallpaperLoader(Context context) {
            super(context);
        }

        @Override
        public List<WallpaperItemProto.WallpaperItem> loadItems() {
            List<WallpaperItemProto.WallpaperItem> items = new ArrayList<WallpaperItemProto.WallpaperItem>();
            File dir = BeldaViaUtils.getWallpaperDir();
            File[] files = dir == null ? null : dir.listFiles();
            if (files != null) {
                List<File> list = new ArrayList<File>(Arrays.asList(files));
                Collections.sort(list, new Comparator<File>() {
                    @Override
                    public int compare(File a, File b) {
                        return Long.compare(b.lastModified(), a.lastModified());
                    }
                });
                for (File file : list) {
                    String name = file.getName();
                    if (file.isFile() && name.endsWith(".jpg")) {
                        WallpaperItemProto.WallpaperItem item = new WallpaperItemProto.WallpaperItem();
                        String imgUrl = "file://" + file.getPath();
                        item.setImgUrl(imgUrl);
                        item.setDetailImg(imgUrl);
                        item.setFileName(name.substring(0, name.lastIndexOf(".")));
                        items.add(item);
                    }
                }
            }
            totalCount = items.size();
            return items;
        }
    }
}
