package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WallpaperItemProto {
    private WallpaperItemProto() {
    }

/**
 * One wallpaper with its pictures, counters and tags, and the list context it was loaded in
 * (tab, home or search, page count).
 */
public static final class WallpaperItem extends e {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int IMGURL_FIELD_NUMBER = 2;
    public static final int LISTIMG_FIELD_NUMBER = 3;
    public static final int DETAILIMG_FIELD_NUMBER = 4;
    public static final int RESOLUTION_FIELD_NUMBER = 5;
    public static final int SIZE_FIELD_NUMBER = 6;
    public static final int CATEGORYID_FIELD_NUMBER = 7;
    public static final int CATEGORYNAME_FIELD_NUMBER = 8;
    public static final int DOWNLOADCOUNT_FIELD_NUMBER = 9;
    public static final int SHARELINK_FIELD_NUMBER = 10;
    public static final int SHARECONTENT_FIELD_NUMBER = 11;
    public static final int SHARECOUNT_FIELD_NUMBER = 12;
    public static final int LIKECOUNT_FIELD_NUMBER = 13;
    public static final int FILENAME_FIELD_NUMBER = 14;
    public static final int KEYWORD_FIELD_NUMBER = 15;
    public static final int IMAGERATING_FIELD_NUMBER = 16;
    public static final int TAB_FIELD_NUMBER = 17;
    public static final int PAGESCOUNT_FIELD_NUMBER = 18;
    public static final int SEARCHTYPE_FIELD_NUMBER = 19;
    public static final int ISHOME_FIELD_NUMBER = 20;
    public static final int ISSEARCH_FIELD_NUMBER = 21;
    public static final int ISSELECTED_FIELD_NUMBER = 22;
    public static final int TAGITEM_FIELD_NUMBER = 23;
    private boolean hasId;
    private String id_ = "";
    private boolean hasImgUrl;
    private String imgUrl_ = "";
    private boolean hasListImg;
    private String listImg_ = "";
    private boolean hasDetailImg;
    private String detailImg_ = "";
    private boolean hasResolution;
    private String resolution_ = "";
    private boolean hasSize;
    private long size_ = 0L;
    private boolean hasCategoryId;
    private int categoryId_ = 0;
    private boolean hasCategoryName;
    private String categoryName_ = "";
    private boolean hasDownloadCount;
    private String downloadCount_ = "";
    private boolean hasShareLink;
    private String shareLink_ = "";
    private boolean hasShareContent;
    private String shareContent_ = "";
    private boolean hasShareCount;
    private String shareCount_ = "";
    private boolean hasLikeCount;
    private String likeCount_ = "";
    private boolean hasFileName;
    private String fileName_ = "";
    private boolean hasKeyword;
    private String keyword_ = "";
    private boolean hasImageRating;
    private int imageRating_ = 0;
    private boolean hasTab;
    private int tab_ = 0;
    private boolean hasPagesCount;
    private int pagesCount_ = 0;
    private boolean hasSearchType;
    private int searchType_ = 0;
    private boolean hasIsHome;
    private boolean isHome_ = false;
    private boolean hasIsSearch;
    private boolean isSearch_ = false;
    private boolean hasIsSelected;
    private boolean isSelected_ = false;
    private List<TagItemProto.TagItem> tagItem_ = Collections.emptyList();
    private int cachedSize = -1;

    public WallpaperItem() {
    }

    public final String getId() {
        return this.id_;
    }

    public final boolean hasId() {
        return this.hasId;
    }

    public final WallpaperItemProto.WallpaperItem setId(String value) {
        this.hasId = true;
        this.id_ = value;
        return this;
    }

    public final WallpaperItemProto.WallpaperItem clearId() {
        this.hasId = false;
        this.id_ = "";
        return this;
    }

    public final String getImgUrl() {
        return this.imgUrl_;
    }

    public final boolean hasImgUrl() {
        return this.hasImgUrl;
    }

    public final WallpaperItemProto.WallpaperItem setImgUrl(String value) {
        this.hasImgUrl = true;
        this.imgUrl_ = value;
        return this;
    }

    public final WallpaperItemProto.WallpaperItem clearImgUrl() {
        this.hasImgUrl = false;
        this.imgUrl_ = "";
        return this;
    }

    public final String getListImg() {
        return this.listImg_;
    }

    public final boolean hasListImg() {
        return this.hasListImg;
    }

    public final WallpaperItemProto.WallpaperItem setListImg(String value) {
        this.hasListImg = true;
        this.listImg_ = value;
        return this;
    }

    public final WallpaperItemProto.WallpaperItem clearListImg() {
        this.hasListImg = false;
        this.listImg_ = "";
        return this;
    }

    public final String getDetailImg() {
        return this.detailImg_;
    }

    public final boolean hasDetailImg() {
        return this.hasDetailImg;
    }

    public final WallpaperItemProto.WallpaperItem setDetailImg(String value) {
        this.hasDetailImg = true;
        this.detailImg_ = value;
        return this;
    }

    public final WallpaperItemProto.WallpaperItem clearDetailImg() {
        this.hasDetailImg = false;
        this.detailImg_ = "";
        return this;
    }

    public final String getResolution() {
        return this.resolution_;
    }

    public final boolean hasResolution() {
        return this.hasResolution;
    }

    public final WallpaperItemProto.WallpaperItem setResolution(String value) {
        this.hasResolution = true;
        this.resolution_ = value;
        return this;
    }

    public final WallpaperItemProto.WallpaperItem clearResolution() {
        this.hasResolution = false;
        this.resolution_ = "";
        return this;
    }

    public final long getSize() {
        return this.size_;
    }

    public final boolean hasSize() {
        return this.hasSize;
    }

    public final WallpaperItemProto.WallpaperItem setSize(long value) {
        this.hasSize = true;
        this.size_ = value;
        return this;
    }

    public final WallpaperItemProto.WallpaperItem clearSize() {
        this.hasSize = false;
        this.size_ = 0L;
        return this;
    }

    public final int getCategoryId() {
        return this.categoryId_;
    }

    public final boolean hasCategoryId() {
        return this.hasCategoryId;
    }

    public final WallpaperItemProto.WallpaperItem setCategoryId(int value) {
        this.hasCategoryId = true;
        this.categoryId_ = value;
        return this;
    }

    public final WallpaperItemProto.WallpaperItem clearCategoryId() {
        this.hasCategoryId = false;
        this.categoryId_ = 0;
        return this;
    }

    public final String getCategoryName() {
        return this.categoryName_;
    }

    public final boolean hasCategoryName() {
        return this.hasCategoryName;
    }

    public final WallpaperItemProto.WallpaperItem setCategoryName(String value) {
        this.hasCategoryName = true;
        this.categoryName_ = value;
        return this;
    }

    public final WallpaperItemProto.WallpaperItem clearCategoryName() {
        this.hasCategoryName = false;
        this.categoryName_ = "";
        return this;
    }

    public final String getDownloadCount() {
        return this.downloadCount_;
    }

    public final boolean hasDownloadCount() {
        return this.hasDownloadCount;
    }

    public final WallpaperItemProto.WallpaperItem setDownloadCount(String value) {
        this.hasDownloadCount = true;
        this.downloadCount_ = value;
        return this;
    }

    public final WallpaperItemProto.WallpaperItem clearDownloadCount() {
        this.hasDownloadCount = false;
        this.downloadCount_ = "";
        return this;
    }

    public final String getShareLink() {
        return this.shareLink_;
    }

    public final boolean hasShareLink() {
        return this.hasShareLink;
    }

    public final WallpaperItemProto.WallpaperItem setShareLink(String value) {
        this.hasShareLink = true;
        this.shareLink_ = value;
        return this;
    }

    public final WallpaperItemProto.WallpaperItem clearShareLink() {
        this.hasShareLink = false;
        this.shareLink_ = "";
        return this;
    }

    public final String getShareContent() {
        return this.shareContent_;
    }

    public final boolean hasShareContent() {
        return this.hasShareContent;
    }

    public final WallpaperItemProto.WallpaperItem setShareContent(String value) {
        this.hasShareContent = true;
        this.shareContent_ = value;
        return this;
    }

    public final WallpaperItemProto.WallpaperItem clearShareContent() {
        this.hasShareContent = false;
        this.shareContent_ = "";
        return this;
    }

    public final String getShareCount() {
        return this.shareCount_;
    }

    public final boolean hasShareCount() {
        return this.hasShareCount;
    }

    public final WallpaperItemProto.WallpaperItem setShareCount(String value) {
        this.hasShareCount = true;
        this.shareCount_ = value;
        return this;
    }

    public final WallpaperItemProto.WallpaperItem clearShareCount() {
        this.hasShareCount = false;
        this.shareCount_ = "";
        return this;
    }

    public final String getLikeCount() {
        return this.likeCount_;
    }

    public final boolean hasLikeCount() {
        return this.hasLikeCount;
    }

    public final WallpaperItemProto.WallpaperItem setLikeCount(String value) {
        this.hasLikeCount = true;
        this.likeCount_ = value;
        return this;
    }

    public final WallpaperItemProto.WallpaperItem clearLikeCount() {
        this.hasLikeCount = false;
        this.likeCount_ = "";
        return this;
    }

    public final String getFileName() {
        return this.fileName_;
    }

    public final boolean hasFileName() {
        return this.hasFileName;
    }

    public final WallpaperItemProto.WallpaperItem setFileName(String value) {
        this.hasFileName = true;
        this.fileName_ = value;
        return this;
    }

    public final WallpaperItemProto.WallpaperItem clearFileName() {
        this.hasFileName = false;
        this.fileName_ = "";
        return this;
    }

    public final String getKeyword() {
        return this.keyword_;
    }

    public final boolean hasKeyword() {
        return this.hasKeyword;
    }

    public final WallpaperItemProto.WallpaperItem setKeyword(String value) {
        this.hasKeyword = true;
        this.keyword_ = value;
        return this;
    }

    public final WallpaperItemProto.WallpaperItem clearKeyword() {
        this.hasKeyword = false;
        this.keyword_ = "";
        return this;
    }

    public final int getImageRating() {
        return this.imageRating_;
    }

    public final boolean hasImageRating() {
        return this.hasImageRating;
    }

    public final WallpaperItemProto.WallpaperItem setImageRating(int value) {
        this.hasImageRating = true;
        this.imageRating_ = value;
        return this;
    }

    public final WallpaperItemProto.WallpaperItem clearImageRating() {
        this.hasImageRating = false;
        this.imageRating_ = 0;
        return this;
    }

    public final int getTab() {
        return this.tab_;
    }

    public final boolean hasTab() {
        return this.hasTab;
    }

    public final WallpaperItemProto.WallpaperItem setTab(int value) {
        this.hasTab = true;
        this.tab_ = value;
        return this;
    }

    public final WallpaperItemProto.WallpaperItem clearTab() {
        this.hasTab = false;
        this.tab_ = 0;
        return this;
    }

    public final int getPagesCount() {
        return this.pagesCount_;
    }

    public final boolean hasPagesCount() {
        return this.hasPagesCount;
    }

    public final WallpaperItemProto.WallpaperItem setPagesCount(int value) {
        this.hasPagesCount = true;
        this.pagesCount_ = value;
        return this;
    }

    public final WallpaperItemProto.WallpaperItem clearPagesCount() {
        this.hasPagesCount = false;
        this.pagesCount_ = 0;
        return this;
    }

    public final int getSearchType() {
        return this.searchType_;
    }

    public final boolean hasSearchType() {
        return this.hasSearchType;
    }

    public final WallpaperItemProto.WallpaperItem setSearchType(int value) {
        this.hasSearchType = true;
        this.searchType_ = value;
        return this;
    }

    public final WallpaperItemProto.WallpaperItem clearSearchType() {
        this.hasSearchType = false;
        this.searchType_ = 0;
        return this;
    }

    public final boolean getIsHome() {
        return this.isHome_;
    }

    public final boolean hasIsHome() {
        return this.hasIsHome;
    }

    public final WallpaperItemProto.WallpaperItem setIsHome(boolean value) {
        this.hasIsHome = true;
        this.isHome_ = value;
        return this;
    }

    public final WallpaperItemProto.WallpaperItem clearIsHome() {
        this.hasIsHome = false;
        this.isHome_ = false;
        return this;
    }

    public final boolean getIsSearch() {
        return this.isSearch_;
    }

    public final boolean hasIsSearch() {
        return this.hasIsSearch;
    }

    public final WallpaperItemProto.WallpaperItem setIsSearch(boolean value) {
        this.hasIsSearch = true;
        this.isSearch_ = value;
        return this;
    }

    public final WallpaperItemProto.WallpaperItem clearIsSearch() {
        this.hasIsSearch = false;
        this.isSearch_ = false;
        return this;
    }

    public final boolean getIsSelected() {
        return this.isSelected_;
    }

    public final boolean hasIsSelected() {
        return this.hasIsSelected;
    }

    public final WallpaperItemProto.WallpaperItem setIsSelected(boolean value) {
        this.hasIsSelected = true;
        this.isSelected_ = value;
        return this;
    }

    public final WallpaperItemProto.WallpaperItem clearIsSelected() {
        this.hasIsSelected = false;
        this.isSelected_ = false;
        return this;
    }

    public final List<TagItemProto.TagItem> getTagItemList() {
        return this.tagItem_;
    }

    public final int getTagItemCount() {
        return this.tagItem_.size();
    }

    public final TagItemProto.TagItem getTagItem(int index) {
        return this.tagItem_.get(index);
    }

    public final WallpaperItemProto.WallpaperItem setTagItem(int index, TagItemProto.TagItem value) {
        if (value == null)
            throw new NullPointerException();
        this.tagItem_.set(index, value);
        return this;
    }

    public final WallpaperItemProto.WallpaperItem addTagItem(TagItemProto.TagItem value) {
        if (value == null)
            throw new NullPointerException();
        if (this.tagItem_.isEmpty())
            this.tagItem_ = new ArrayList<TagItemProto.TagItem>();
        this.tagItem_.add(value);
        return this;
    }

    public final WallpaperItemProto.WallpaperItem clearTagItem() {
        this.tagItem_ = Collections.emptyList();
        return this;
    }

    public final WallpaperItemProto.WallpaperItem clear() {
        clearId();
        clearImgUrl();
        clearListImg();
        clearDetailImg();
        clearResolution();
        clearSize();
        clearCategoryId();
        clearCategoryName();
        clearDownloadCount();
        clearShareLink();
        clearShareContent();
        clearShareCount();
        clearLikeCount();
        clearFileName();
        clearKeyword();
        clearImageRating();
        clearTab();
        clearPagesCount();
        clearSearchType();
        clearIsHome();
        clearIsSearch();
        clearIsSelected();
        clearTagItem();
        this.cachedSize = -1;
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void writeTo(b_2 output)
            throws IOException {
        if (hasId())
            output.a(1, getId());
        if (hasImgUrl())
            output.a(2, getImgUrl());
        if (hasListImg())
            output.a(3, getListImg());
        if (hasDetailImg())
            output.a(4, getDetailImg());
        if (hasResolution())
            output.a(5, getResolution());
        if (hasSize())
            output.a(6, getSize());
        if (hasCategoryId())
            output.a(7, getCategoryId());
        if (hasCategoryName())
            output.a(8, getCategoryName());
        if (hasDownloadCount())
            output.a(9, getDownloadCount());
        if (hasShareLink())
            output.a(10, getShareLink());
        if (hasShareContent())
            output.a(11, getShareContent());
        if (hasShareCount())
            output.a(12, getShareCount());
        if (hasLikeCount())
            output.a(13, getLikeCount());
        if (hasFileName())
            output.a(14, getFileName());
        if (hasKeyword())
            output.a(15, getKeyword());
        if (hasImageRating())
            output.a(16, getImageRating());
        if (hasTab())
            output.a(17, getTab());
        if (hasPagesCount())
            output.a(18, getPagesCount());
        if (hasSearchType())
            output.a(19, getSearchType());
        if (hasIsHome())
            output.a(20, getIsHome());
        if (hasIsSearch())
            output.a(21, getIsSearch());
        if (hasIsSelected())
            output.a(22, getIsSelected());
        for (TagItemProto.TagItem element : getTagItemList()) {
            output.a(23, element);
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
        if (hasId())
            size += b_2.b(1, getId());
        if (hasImgUrl())
            size += b_2.b(2, getImgUrl());
        if (hasListImg())
            size += b_2.b(3, getListImg());
        if (hasDetailImg())
            size += b_2.b(4, getDetailImg());
        if (hasResolution())
            size += b_2.b(5, getResolution());
        if (hasSize())
            size += b_2.b(6, getSize());
        if (hasCategoryId())
            size += b_2.b(7, getCategoryId());
        if (hasCategoryName())
            size += b_2.b(8, getCategoryName());
        if (hasDownloadCount())
            size += b_2.b(9, getDownloadCount());
        if (hasShareLink())
            size += b_2.b(10, getShareLink());
        if (hasShareContent())
            size += b_2.b(11, getShareContent());
        if (hasShareCount())
            size += b_2.b(12, getShareCount());
        if (hasLikeCount())
            size += b_2.b(13, getLikeCount());
        if (hasFileName())
            size += b_2.b(14, getFileName());
        if (hasKeyword())
            size += b_2.b(15, getKeyword());
        if (hasImageRating())
            size += b_2.b(16, getImageRating());
        if (hasTab())
            size += b_2.b(17, getTab());
        if (hasPagesCount())
            size += b_2.b(18, getPagesCount());
        if (hasSearchType())
            size += b_2.b(19, getSearchType());
        if (hasIsHome())
            size += b_2.b(20);
        if (hasIsSearch())
            size += b_2.b(21);
        if (hasIsSelected())
            size += b_2.b(22);
        for (TagItemProto.TagItem element : getTagItemList()) {
            size += b_2.b(23, element);
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public final WallpaperItemProto.WallpaperItem mergeFrom(a_2 input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!parseUnknownField(input, tag))
                        return this;
                    break;
                case 10: {
                    setId(input.f());
                    break;
                }
                case 18: {
                    setImgUrl(input.f());
                    break;
                }
                case 26: {
                    setListImg(input.f());
                    break;
                }
                case 34: {
                    setDetailImg(input.f());
                    break;
                }
                case 42: {
                    setResolution(input.f());
                    break;
                }
                case 48: {
                    setSize(input.c());
                    break;
                }
                case 56: {
                    setCategoryId(input.d());
                    break;
                }
                case 66: {
                    setCategoryName(input.f());
                    break;
                }
                case 74: {
                    setDownloadCount(input.f());
                    break;
                }
                case 82: {
                    setShareLink(input.f());
                    break;
                }
                case 90: {
                    setShareContent(input.f());
                    break;
                }
                case 98: {
                    setShareCount(input.f());
                    break;
                }
                case 106: {
                    setLikeCount(input.f());
                    break;
                }
                case 114: {
                    setFileName(input.f());
                    break;
                }
                case 122: {
                    setKeyword(input.f());
                    break;
                }
                case 128: {
                    setImageRating(input.d());
                    break;
                }
                case 136: {
                    setTab(input.d());
                    break;
                }
                case 144: {
                    setPagesCount(input.d());
                    break;
                }
                case 152: {
                    setSearchType(input.d());
                    break;
                }
                case 160: {
                    setIsHome(input.e());
                    break;
                }
                case 168: {
                    setIsSearch(input.e());
                    break;
                }
                case 176: {
                    setIsSelected(input.e());
                    break;
                }
                case 186: {
                    TagItemProto.TagItem value = new TagItemProto.TagItem();
                    input.a(value);
                    addTagItem(value);
                    break;
                }
            }
        }
    }

    public static WallpaperItemProto.WallpaperItem parseFrom(byte[] data) {
        return (WallpaperItemProto.WallpaperItem) new WallpaperItemProto.WallpaperItem().mergeFrom(data);
    }

    public static WallpaperItemProto.WallpaperItem parseFrom(a_2 input) {
        return new WallpaperItemProto.WallpaperItem().mergeFrom(input);
    }
}
}
