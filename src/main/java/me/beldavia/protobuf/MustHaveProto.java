package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MustHaveProto {
    private MustHaveProto() {
    }

/**
 * One page of must-have groups, each a titled list of apps.
 */
public static final class MustHave extends e {
    public static final int PAGESCOUNT_FIELD_NUMBER = 1;
    public static final int ITEM_FIELD_NUMBER = 2;
    private boolean hasPagesCount;
    private int pagesCount_ = 0;
    private List<MustHaveProto.MustHave.MustHaveItem> item_ = Collections.emptyList();
    private int cachedSize = -1;

    public MustHave() {
    }

    public final int getPagesCount() {
        return this.pagesCount_;
    }

    public final boolean hasPagesCount() {
        return this.hasPagesCount;
    }

    public final MustHaveProto.MustHave setPagesCount(int value) {
        this.hasPagesCount = true;
        this.pagesCount_ = value;
        return this;
    }

    public final MustHaveProto.MustHave clearPagesCount() {
        this.hasPagesCount = false;
        this.pagesCount_ = 0;
        return this;
    }

    public final List<MustHaveProto.MustHave.MustHaveItem> getItemList() {
        return this.item_;
    }

    public final int getItemCount() {
        return this.item_.size();
    }

    public final MustHaveProto.MustHave.MustHaveItem getItem(int index) {
        return this.item_.get(index);
    }

    public final MustHaveProto.MustHave setItem(int index, MustHaveProto.MustHave.MustHaveItem value) {
        if (value == null)
            throw new NullPointerException();
        this.item_.set(index, value);
        return this;
    }

    public final MustHaveProto.MustHave addItem(MustHaveProto.MustHave.MustHaveItem value) {
        if (value == null)
            throw new NullPointerException();
        if (this.item_.isEmpty())
            this.item_ = new ArrayList<MustHaveProto.MustHave.MustHaveItem>();
        this.item_.add(value);
        return this;
    }

    public final MustHaveProto.MustHave clearItem() {
        this.item_ = Collections.emptyList();
        return this;
    }

    public final MustHaveProto.MustHave clear() {
        clearPagesCount();
        clearItem();
        this.cachedSize = -1;
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void writeTo(b_2 output)
            throws IOException {
        if (hasPagesCount())
            output.a(1, getPagesCount());
        for (MustHaveProto.MustHave.MustHaveItem element : getItemList()) {
            output.a(2, element);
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
        if (hasPagesCount())
            size += b_2.b(1, getPagesCount());
        for (MustHaveProto.MustHave.MustHaveItem element : getItemList()) {
            size += b_2.b(2, element);
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public final MustHaveProto.MustHave mergeFrom(a_2 input) {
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
                    setPagesCount(input.d());
                    break;
                }
                case 18: {
                    MustHaveProto.MustHave.MustHaveItem value = new MustHaveProto.MustHave.MustHaveItem();
                    input.a(value);
                    addItem(value);
                    break;
                }
            }
        }
    }

    public static MustHaveProto.MustHave parseFrom(byte[] data) {
        return (MustHaveProto.MustHave) new MustHaveProto.MustHave().mergeFrom(data);
    }

    public static MustHaveProto.MustHave parseFrom(a_2 input) {
        return new MustHaveProto.MustHave().mergeFrom(input);
    }

/**
 * A titled group of apps.
 */
public static final class MustHaveItem extends e {
    public static final int TITLE_FIELD_NUMBER = 1;
    public static final int SUMMARY_FIELD_NUMBER = 2;
    public static final int APP_FIELD_NUMBER = 3;
    private boolean hasTitle;
    private String title_ = "";
    private boolean hasSummary;
    private String summary_ = "";
    private List<AppDetailsProto.AppDetails> app_ = Collections.emptyList();
    private int cachedSize = -1;

    public MustHaveItem() {
    }

    public final String getTitle() {
        return this.title_;
    }

    public final boolean hasTitle() {
        return this.hasTitle;
    }

    public final MustHaveProto.MustHave.MustHaveItem setTitle(String value) {
        this.hasTitle = true;
        this.title_ = value;
        return this;
    }

    public final MustHaveProto.MustHave.MustHaveItem clearTitle() {
        this.hasTitle = false;
        this.title_ = "";
        return this;
    }

    public final String getSummary() {
        return this.summary_;
    }

    public final boolean hasSummary() {
        return this.hasSummary;
    }

    public final MustHaveProto.MustHave.MustHaveItem setSummary(String value) {
        this.hasSummary = true;
        this.summary_ = value;
        return this;
    }

    public final MustHaveProto.MustHave.MustHaveItem clearSummary() {
        this.hasSummary = false;
        this.summary_ = "";
        return this;
    }

    public final List<AppDetailsProto.AppDetails> getAppList() {
        return this.app_;
    }

    public final int getAppCount() {
        return this.app_.size();
    }

    public final AppDetailsProto.AppDetails getApp(int index) {
        return this.app_.get(index);
    }

    public final MustHaveProto.MustHave.MustHaveItem setApp(int index, AppDetailsProto.AppDetails value) {
        if (value == null)
            throw new NullPointerException();
        this.app_.set(index, value);
        return this;
    }

    public final MustHaveProto.MustHave.MustHaveItem addApp(AppDetailsProto.AppDetails value) {
        if (value == null)
            throw new NullPointerException();
        if (this.app_.isEmpty())
            this.app_ = new ArrayList<AppDetailsProto.AppDetails>();
        this.app_.add(value);
        return this;
    }

    public final MustHaveProto.MustHave.MustHaveItem clearApp() {
        this.app_ = Collections.emptyList();
        return this;
    }

    public final MustHaveProto.MustHave.MustHaveItem clear() {
        clearTitle();
        clearSummary();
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
        if (hasTitle())
            output.a(1, getTitle());
        if (hasSummary())
            output.a(2, getSummary());
        for (AppDetailsProto.AppDetails element : getAppList()) {
            output.a(3, element);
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
        if (hasTitle())
            size += b_2.b(1, getTitle());
        if (hasSummary())
            size += b_2.b(2, getSummary());
        for (AppDetailsProto.AppDetails element : getAppList()) {
            size += b_2.b(3, element);
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public final MustHaveProto.MustHave.MustHaveItem mergeFrom(a_2 input) {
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
                    setTitle(input.f());
                    break;
                }
                case 18: {
                    setSummary(input.f());
                    break;
                }
                case 26: {
                    AppDetailsProto.AppDetails value = new AppDetailsProto.AppDetails();
                    input.a(value);
                    addApp(value);
                    break;
                }
            }
        }
    }

    public static MustHaveProto.MustHave.MustHaveItem parseFrom(byte[] data) {
        return (MustHaveProto.MustHave.MustHaveItem) new MustHaveProto.MustHave.MustHaveItem().mergeFrom(data);
    }

    public static MustHaveProto.MustHave.MustHaveItem parseFrom(a_2 input) {
        return new MustHaveProto.MustHave.MustHaveItem().mergeFrom(input);
    }
}
}
}
