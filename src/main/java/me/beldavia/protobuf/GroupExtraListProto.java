package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GroupExtraListProto {
    private GroupExtraListProto() {
    }

/**
 * One page of a grouped list: its entries mix group titles, image titles and apps.
 */
public static final class GroupExtraList extends e {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int PAGE_FIELD_NUMBER = 2;
    public static final int PAGESCOUNT_FIELD_NUMBER = 3;
    public static final int TITLE_FIELD_NUMBER = 4;
    public static final int GROUPEXTRA_FIELD_NUMBER = 5;
    private boolean hasId;
    private int id_ = 0;
    private boolean hasPage;
    private int page_ = 0;
    private boolean hasPagesCount;
    private int pagesCount_ = 0;
    private boolean hasTitle;
    private String title_ = "";
    private List<GroupExtraProto.GroupExtra> groupExtra_ = Collections.emptyList();
    private int cachedSize = -1;

    public GroupExtraList() {
    }

    public final int getId() {
        return this.id_;
    }

    public final boolean hasId() {
        return this.hasId;
    }

    public final GroupExtraListProto.GroupExtraList setId(int value) {
        this.hasId = true;
        this.id_ = value;
        return this;
    }

    public final GroupExtraListProto.GroupExtraList clearId() {
        this.hasId = false;
        this.id_ = 0;
        return this;
    }

    public final int getPage() {
        return this.page_;
    }

    public final boolean hasPage() {
        return this.hasPage;
    }

    public final GroupExtraListProto.GroupExtraList setPage(int value) {
        this.hasPage = true;
        this.page_ = value;
        return this;
    }

    public final GroupExtraListProto.GroupExtraList clearPage() {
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

    public final GroupExtraListProto.GroupExtraList setPagesCount(int value) {
        this.hasPagesCount = true;
        this.pagesCount_ = value;
        return this;
    }

    public final GroupExtraListProto.GroupExtraList clearPagesCount() {
        this.hasPagesCount = false;
        this.pagesCount_ = 0;
        return this;
    }

    public final String getTitle() {
        return this.title_;
    }

    public final boolean hasTitle() {
        return this.hasTitle;
    }

    public final GroupExtraListProto.GroupExtraList setTitle(String value) {
        this.hasTitle = true;
        this.title_ = value;
        return this;
    }

    public final GroupExtraListProto.GroupExtraList clearTitle() {
        this.hasTitle = false;
        this.title_ = "";
        return this;
    }

    public final List<GroupExtraProto.GroupExtra> getGroupExtraList() {
        return this.groupExtra_;
    }

    public final int getGroupExtraCount() {
        return this.groupExtra_.size();
    }

    public final GroupExtraProto.GroupExtra getGroupExtra(int index) {
        return this.groupExtra_.get(index);
    }

    public final GroupExtraListProto.GroupExtraList setGroupExtra(int index, GroupExtraProto.GroupExtra value) {
        if (value == null)
            throw new NullPointerException();
        this.groupExtra_.set(index, value);
        return this;
    }

    public final GroupExtraListProto.GroupExtraList addGroupExtra(GroupExtraProto.GroupExtra value) {
        if (value == null)
            throw new NullPointerException();
        if (this.groupExtra_.isEmpty())
            this.groupExtra_ = new ArrayList<GroupExtraProto.GroupExtra>();
        this.groupExtra_.add(value);
        return this;
    }

    public final GroupExtraListProto.GroupExtraList clearGroupExtra() {
        this.groupExtra_ = Collections.emptyList();
        return this;
    }

    public final GroupExtraListProto.GroupExtraList clear() {
        clearId();
        clearPage();
        clearPagesCount();
        clearTitle();
        clearGroupExtra();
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
        if (hasPage())
            output.a(2, getPage());
        if (hasPagesCount())
            output.a(3, getPagesCount());
        if (hasTitle())
            output.a(4, getTitle());
        for (GroupExtraProto.GroupExtra element : getGroupExtraList()) {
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
        if (hasId())
            size += b_2.b(1, getId());
        if (hasPage())
            size += b_2.b(2, getPage());
        if (hasPagesCount())
            size += b_2.b(3, getPagesCount());
        if (hasTitle())
            size += b_2.b(4, getTitle());
        for (GroupExtraProto.GroupExtra element : getGroupExtraList()) {
            size += b_2.b(5, element);
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public final GroupExtraListProto.GroupExtraList mergeFrom(a_2 input) {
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
                    setId(input.d());
                    break;
                }
                case 16: {
                    setPage(input.d());
                    break;
                }
                case 24: {
                    setPagesCount(input.d());
                    break;
                }
                case 34: {
                    setTitle(input.f());
                    break;
                }
                case 42: {
                    GroupExtraProto.GroupExtra value = new GroupExtraProto.GroupExtra();
                    input.a(value);
                    addGroupExtra(value);
                    break;
                }
            }
        }
    }

    public static GroupExtraListProto.GroupExtraList parseFrom(byte[] data) {
        return (GroupExtraListProto.GroupExtraList) new GroupExtraListProto.GroupExtraList().mergeFrom(data);
    }

    public static GroupExtraListProto.GroupExtraList parseFrom(a_2 input) {
        return new GroupExtraListProto.GroupExtraList().mergeFrom(input);
    }
}
}
