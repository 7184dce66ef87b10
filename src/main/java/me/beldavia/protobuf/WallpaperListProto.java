package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WallpaperListProto {
    private WallpaperListProto() {
    }

/**
 * One page of wallpapers.
 */
public static final class WallpaperList extends e {
    public static final int PAGE_FIELD_NUMBER = 1;
    public static final int PAGESCOUNT_FIELD_NUMBER = 2;
    public static final int RESULTSCOUNT_FIELD_NUMBER = 3;
    public static final int ISHASRESULT_FIELD_NUMBER = 4;
    public static final int WALLPAGER_FIELD_NUMBER = 5;
    private boolean hasPage;
    private int page_ = 0;
    private boolean hasPagesCount;
    private int pagesCount_ = 0;
    private boolean hasResultsCount;
    private int resultsCount_ = 0;
    private boolean hasIsHasResult;
    private boolean isHasResult_ = false;
    private List<WallpaperItemProto.WallpaperItem> wallpager_ = Collections.emptyList();
    private int cachedSize = -1;

    public WallpaperList() {
    }

    public final int getPage() {
        return this.page_;
    }

    public final boolean hasPage() {
        return this.hasPage;
    }

    public final WallpaperListProto.WallpaperList setPage(int value) {
        this.hasPage = true;
        this.page_ = value;
        return this;
    }

    public final WallpaperListProto.WallpaperList clearPage() {
        this.hasPage = false;
        this.page_ = 0;
        return this;
    }

    public final int getPagesCount() {
        return this.pagesCount_;
    }

    public final boolean hasPagesCount() {
        return this.hasPagesCount;
    }

    public final WallpaperListProto.WallpaperList setPagesCount(int value) {
        this.hasPagesCount = true;
        this.pagesCount_ = value;
        return this;
    }

    public final WallpaperListProto.WallpaperList clearPagesCount() {
        this.hasPagesCount = false;
        this.pagesCount_ = 0;
        return this;
    }

    public final int getResultsCount() {
        return this.resultsCount_;
    }

    public final boolean hasResultsCount() {
        return this.hasResultsCount;
    }

    public final WallpaperListProto.WallpaperList setResultsCount(int value) {
        this.hasResultsCount = true;
        this.resultsCount_ = value;
        return this;
    }

    public final WallpaperListProto.WallpaperList clearResultsCount() {
        this.hasResultsCount = false;
        this.resultsCount_ = 0;
        return this;
    }

    public final boolean getIsHasResult() {
        return this.isHasResult_;
    }

    public final boolean hasIsHasResult() {
        return this.hasIsHasResult;
    }

    public final WallpaperListProto.WallpaperList setIsHasResult(boolean value) {
        this.hasIsHasResult = true;
        this.isHasResult_ = value;
        return this;
    }

    public final WallpaperListProto.WallpaperList clearIsHasResult() {
        this.hasIsHasResult = false;
        this.isHasResult_ = false;
        return this;
    }

    public final List<WallpaperItemProto.WallpaperItem> getWallpagerList() {
        return this.wallpager_;
    }

    public final int getWallpagerCount() {
        return this.wallpager_.size();
    }

    public final WallpaperItemProto.WallpaperItem getWallpager(int index) {
        return this.wallpager_.get(index);
    }

    public final WallpaperListProto.WallpaperList setWallpager(int index, WallpaperItemProto.WallpaperItem value) {
        if (value == null)
            throw new NullPointerException();
        this.wallpager_.set(index, value);
        return this;
    }

    public final WallpaperListProto.WallpaperList addWallpager(WallpaperItemProto.WallpaperItem value) {
        if (value == null)
            throw new NullPointerException();
        if (this.wallpager_.isEmpty())
            this.wallpager_ = new ArrayList<WallpaperItemProto.WallpaperItem>();
        this.wallpager_.add(value);
        return this;
    }

    public final WallpaperListProto.WallpaperList clearWallpager() {
        this.wallpager_ = Collections.emptyList();
        return this;
    }

    public final WallpaperListProto.WallpaperList clear() {
        clearPage();
        clearPagesCount();
        clearResultsCount();
        clearIsHasResult();
        clearWallpager();
        this.cachedSize = -1;
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void writeTo(b_2 output)
            throws IOException {
        if (hasPage())
            output.a(1, getPage());
        if (hasPagesCount())
            output.a(2, getPagesCount());
        if (hasResultsCount())
            output.a(3, getResultsCount());
        if (hasIsHasResult())
            output.a(4, getIsHasResult());
        for (WallpaperItemProto.WallpaperItem element : getWallpagerList()) {
            output.a(5, element);
        }
    }

    @Override
    public final int getCachedSize() {
        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        int size = 0;
        if (hasPage())
            size += b_2.b(1, getPage());
        if (hasPagesCount())
            size += b_2.b(2, getPagesCount());
        if (hasResultsCount())
            size += b_2.b(3, getResultsCount());
        if (hasIsHasResult())
            size += b_2.b(4);
        for (WallpaperItemProto.WallpaperItem element : getWallpagerList()) {
            size += b_2.b(5, element);
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public final WallpaperListProto.WallpaperList mergeFrom(a_2 input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!parseUnknownField(input, tag))
                        return this;
                    break;
                case 8: {
                    setPage(input.d());
                    break;
                }
                case 16: {
                    setPagesCount(input.d());
                    break;
                }
                case 24: {
                    setResultsCount(input.d());
                    break;
                }
                case 32: {
                    setIsHasResult(input.e());
                    break;
                }
                case 42: {
                    WallpaperItemProto.WallpaperItem value = new WallpaperItemProto.WallpaperItem();
                    input.a(value);
                    addWallpager(value);
                    break;
                }
            }
        }
    }

    public static WallpaperListProto.WallpaperList parseFrom(byte[] data) {
        return (WallpaperListProto.WallpaperList) new WallpaperListProto.WallpaperList().mergeFrom(data);
    }

    public static WallpaperListProto.WallpaperList parseFrom(a_2 input) {
        return new WallpaperListProto.WallpaperList().mergeFrom(input);
    }
}
}
