package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppListProto {
    private AppListProto() {
    }

/**
 * One page of an app list: page number, page count, title, display style and the apps.
 */
public static final class AppList extends e {
    public static final int PAGE_FIELD_NUMBER = 1;
    public static final int PAGESCOUNT_FIELD_NUMBER = 2;
    public static final int STYLE_FIELD_NUMBER = 3;
    public static final int TITLE_FIELD_NUMBER = 4;
    public static final int APP_FIELD_NUMBER = 5;
    private boolean hasPage;
    private int page_ = 0;
    private boolean hasPagesCount;
    private int pagesCount_ = 0;
    private boolean hasStyle;
    private int style_ = 0;
    private boolean hasTitle;
    private String title_ = "";
    private List<AppListItemProto.AppListItem> app_ = Collections.emptyList();
    private int cachedSize = -1;

    public AppList() {
    }

    public final int getPage() {
        return this.page_;
    }

    public final boolean hasPage() {
        return this.hasPage;
    }

    public final AppListProto.AppList setPage(int value) {
        this.hasPage = true;
        this.page_ = value;
        return this;
    }

    public final AppListProto.AppList clearPage() {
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

    public final AppListProto.AppList setPagesCount(int value) {
        this.hasPagesCount = true;
        this.pagesCount_ = value;
        return this;
    }

    public final AppListProto.AppList clearPagesCount() {
        this.hasPagesCount = false;
        this.pagesCount_ = 0;
        return this;
    }

    public final int getStyle() {
        return this.style_;
    }

    public final boolean hasStyle() {
        return this.hasStyle;
    }

    public final AppListProto.AppList setStyle(int value) {
        this.hasStyle = true;
        this.style_ = value;
        return this;
    }

    public final AppListProto.AppList clearStyle() {
        this.hasStyle = false;
        this.style_ = 0;
        return this;
    }

    public final String getTitle() {
        return this.title_;
    }

    public final boolean hasTitle() {
        return this.hasTitle;
    }

    public final AppListProto.AppList setTitle(String value) {
        this.hasTitle = true;
        this.title_ = value;
        return this;
    }

    public final AppListProto.AppList clearTitle() {
        this.hasTitle = false;
        this.title_ = "";
        return this;
    }

    public final List<AppListItemProto.AppListItem> getAppList() {
        return this.app_;
    }

    public final int getAppCount() {
        return this.app_.size();
    }

    public final AppListItemProto.AppListItem getApp(int index) {
        return this.app_.get(index);
    }

    public final AppListProto.AppList setApp(int index, AppListItemProto.AppListItem value) {
        if (value == null)
            throw new NullPointerException();
        this.app_.set(index, value);
        return this;
    }

    public final AppListProto.AppList addApp(AppListItemProto.AppListItem value) {
        if (value == null)
            throw new NullPointerException();
        if (this.app_.isEmpty())
            this.app_ = new ArrayList<AppListItemProto.AppListItem>();
        this.app_.add(value);
        return this;
    }

    public final AppListProto.AppList clearApp() {
        this.app_ = Collections.emptyList();
        return this;
    }

    public final AppListProto.AppList clear() {
        clearPage();
        clearPagesCount();
        clearStyle();
        clearTitle();
        clearApp();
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
        if (hasStyle())
            output.a(3, getStyle());
        if (hasTitle())
            output.a(4, getTitle());
        for (AppListItemProto.AppListItem element : getAppList()) {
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
        if (hasStyle())
            size += b_2.b(3, getStyle());
        if (hasTitle())
            size += b_2.b(4, getTitle());
        for (AppListItemProto.AppListItem element : getAppList()) {
            size += b_2.b(5, element);
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public final AppListProto.AppList mergeFrom(a_2 input) {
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
                    setStyle(input.d());
                    break;
                }
                case 34: {
                    setTitle(input.f());
                    break;
                }
                case 42: {
                    AppListItemProto.AppListItem value = new AppListItemProto.AppListItem();
                    input.a(value);
                    addApp(value);
                    break;
                }
            }
        }
    }

    public static AppListProto.AppList parseFrom(byte[] data) {
        return (AppListProto.AppList) new AppListProto.AppList().mergeFrom(data);
    }

    public static AppListProto.AppList parseFrom(a_2 input) {
        return new AppListProto.AppList().mergeFrom(input);
    }
}
}
