package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;

public final class GroupExtraProto {
    private GroupExtraProto() {
    }

/**
 * One entry of a grouped list; type tells which of app, groupTitle and imageTitle it holds.
 */
public static final class GroupExtra extends e {
    public static final int TYPE_FIELD_NUMBER = 1;
    public static final int APP_FIELD_NUMBER = 2;
    public static final int GROUPTITLE_FIELD_NUMBER = 3;
    public static final int IMAGETITLE_FIELD_NUMBER = 4;
    private boolean hasType;
    private int type_ = 0;
    private boolean hasApp;
    private AppListItemProto.AppListItem app_ = null;
    private boolean hasGroupTitle;
    private GroupExtraProto.GroupExtra.GroupTitle groupTitle_ = null;
    private boolean hasImageTitle;
    private GroupExtraProto.GroupExtra.ImageTitle imageTitle_ = null;
    private int cachedSize = -1;

    public GroupExtra() {
    }

    public final int getType() {
        return this.type_;
    }

    public final boolean hasType() {
        return this.hasType;
    }

    public final GroupExtraProto.GroupExtra setType(int value) {
        this.hasType = true;
        this.type_ = value;
        return this;
    }

    public final GroupExtraProto.GroupExtra clearType() {
        this.hasType = false;
        this.type_ = 0;
        return this;
    }

    public final AppListItemProto.AppListItem getApp() {
        return this.app_;
    }

    public final boolean hasApp() {
        return this.hasApp;
    }

    public final GroupExtraProto.GroupExtra setApp(AppListItemProto.AppListItem value) {
        if (value == null)
            throw new NullPointerException();
        this.hasApp = true;
        this.app_ = value;
        return this;
    }

    public final GroupExtraProto.GroupExtra clearApp() {
        this.hasApp = false;
        this.app_ = null;
        return this;
    }

    public final GroupExtraProto.GroupExtra.GroupTitle getGroupTitle() {
        return this.groupTitle_;
    }

    public final boolean hasGroupTitle() {
        return this.hasGroupTitle;
    }

    public final GroupExtraProto.GroupExtra setGroupTitle(GroupExtraProto.GroupExtra.GroupTitle value) {
        if (value == null)
            throw new NullPointerException();
        this.hasGroupTitle = true;
        this.groupTitle_ = value;
        return this;
    }

    public final GroupExtraProto.GroupExtra clearGroupTitle() {
        this.hasGroupTitle = false;
        this.groupTitle_ = null;
        return this;
    }

    public final GroupExtraProto.GroupExtra.ImageTitle getImageTitle() {
        return this.imageTitle_;
    }

    public final boolean hasImageTitle() {
        return this.hasImageTitle;
    }

    public final GroupExtraProto.GroupExtra setImageTitle(GroupExtraProto.GroupExtra.ImageTitle value) {
        if (value == null)
            throw new NullPointerException();
        this.hasImageTitle = true;
        this.imageTitle_ = value;
        return this;
    }

    public final GroupExtraProto.GroupExtra clearImageTitle() {
        this.hasImageTitle = false;
        this.imageTitle_ = null;
        return this;
    }

    public final GroupExtraProto.GroupExtra clear() {
        clearType();
        clearApp();
        clearGroupTitle();
        clearImageTitle();
        this.cachedSize = -1;
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void writeTo(b_2 output)
            throws IOException {
        if (hasType())
            output.a(1, getType());
        if (hasApp())
            output.a(2, getApp());
        if (hasGroupTitle())
            output.a(3, getGroupTitle());
        if (hasImageTitle())
            output.a(4, getImageTitle());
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
        if (hasType())
            size += b_2.b(1, getType());
        if (hasApp())
            size += b_2.b(2, getApp());
        if (hasGroupTitle())
            size += b_2.b(3, getGroupTitle());
        if (hasImageTitle())
            size += b_2.b(4, getImageTitle());
        this.cachedSize = size;
        return size;
    }

    @Override
    public final GroupExtraProto.GroupExtra mergeFrom(a_2 input) {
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
                    setType(input.d());
                    break;
                }
                case 18: {
                    AppListItemProto.AppListItem value = new AppListItemProto.AppListItem();
                    input.a(value);
                    setApp(value);
                    break;
                }
                case 26: {
                    GroupExtraProto.GroupExtra.GroupTitle value = new GroupExtraProto.GroupExtra.GroupTitle();
                    input.a(value);
                    setGroupTitle(value);
                    break;
                }
                case 34: {
                    GroupExtraProto.GroupExtra.ImageTitle value = new GroupExtraProto.GroupExtra.ImageTitle();
                    input.a(value);
                    setImageTitle(value);
                    break;
                }
            }
        }
    }

    public static GroupExtraProto.GroupExtra parseFrom(byte[] data) {
        return (GroupExtraProto.GroupExtra) new GroupExtraProto.GroupExtra().mergeFrom(data);
    }

    public static GroupExtraProto.GroupExtra parseFrom(a_2 input) {
        return new GroupExtraProto.GroupExtra().mergeFrom(input);
    }

/**
 * A text header of a group.
 */
public static final class GroupTitle extends e {
    public static final int TITLE_FIELD_NUMBER = 1;
    public static final int DESCRIPTION_FIELD_NUMBER = 2;
    private boolean hasTitle;
    private String title_ = "";
    private boolean hasDescription;
    private String description_ = "";
    private int cachedSize = -1;

    public GroupTitle() {
    }

    public final String getTitle() {
        return this.title_;
    }

    public final boolean hasTitle() {
        return this.hasTitle;
    }

    public final GroupExtraProto.GroupExtra.GroupTitle setTitle(String value) {
        this.hasTitle = true;
        this.title_ = value;
        return this;
    }

    public final GroupExtraProto.GroupExtra.GroupTitle clearTitle() {
        this.hasTitle = false;
        this.title_ = "";
        return this;
    }

    public final String getDescription() {
        return this.description_;
    }

    public final boolean hasDescription() {
        return this.hasDescription;
    }

    public final GroupExtraProto.GroupExtra.GroupTitle setDescription(String value) {
        this.hasDescription = true;
        this.description_ = value;
        return this;
    }

    public final GroupExtraProto.GroupExtra.GroupTitle clearDescription() {
        this.hasDescription = false;
        this.description_ = "";
        return this;
    }

    public final GroupExtraProto.GroupExtra.GroupTitle clear() {
        clearTitle();
        clearDescription();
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
        if (hasDescription())
            output.a(2, getDescription());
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
        if (hasDescription())
            size += b_2.b(2, getDescription());
        this.cachedSize = size;
        return size;
    }

    @Override
    public final GroupExtraProto.GroupExtra.GroupTitle mergeFrom(a_2 input) {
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
                    setDescription(input.f());
                    break;
                }
            }
        }
    }

    public static GroupExtraProto.GroupExtra.GroupTitle parseFrom(byte[] data) {
        return (GroupExtraProto.GroupExtra.GroupTitle) new GroupExtraProto.GroupExtra.GroupTitle().mergeFrom(data);
    }

    public static GroupExtraProto.GroupExtra.GroupTitle parseFrom(a_2 input) {
        return new GroupExtraProto.GroupExtra.GroupTitle().mergeFrom(input);
    }
}

/**
 * A picture header of a group.
 */
public static final class ImageTitle extends e {
    public static final int IMAGEURL_FIELD_NUMBER = 1;
    public static final int DESCRIPTION_FIELD_NUMBER = 2;
    private boolean hasImageUrl;
    private String imageUrl_ = "";
    private boolean hasDescription;
    private String description_ = "";
    private int cachedSize = -1;

    public ImageTitle() {
    }

    public final String getImageUrl() {
        return this.imageUrl_;
    }

    public final boolean hasImageUrl() {
        return this.hasImageUrl;
    }

    public final GroupExtraProto.GroupExtra.ImageTitle setImageUrl(String value) {
        this.hasImageUrl = true;
        this.imageUrl_ = value;
        return this;
    }

    public final GroupExtraProto.GroupExtra.ImageTitle clearImageUrl() {
        this.hasImageUrl = false;
        this.imageUrl_ = "";
        return this;
    }

    public final String getDescription() {
        return this.description_;
    }

    public final boolean hasDescription() {
        return this.hasDescription;
    }

    public final GroupExtraProto.GroupExtra.ImageTitle setDescription(String value) {
        this.hasDescription = true;
        this.description_ = value;
        return this;
    }

    public final GroupExtraProto.GroupExtra.ImageTitle clearDescription() {
        this.hasDescription = false;
        this.description_ = "";
        return this;
    }

    public final GroupExtraProto.GroupExtra.ImageTitle clear() {
        clearImageUrl();
        clearDescription();
        this.cachedSize = -1;
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void writeTo(b_2 output)
            throws IOException {
        if (hasImageUrl())
            output.a(1, getImageUrl());
        if (hasDescription())
            output.a(2, getDescription());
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
        if (hasImageUrl())
            size += b_2.b(1, getImageUrl());
        if (hasDescription())
            size += b_2.b(2, getDescription());
        this.cachedSize = size;
        return size;
    }

    @Override
    public final GroupExtraProto.GroupExtra.ImageTitle mergeFrom(a_2 input) {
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
                    setImageUrl(input.f());
                    break;
                }
                case 18: {
                    setDescription(input.f());
                    break;
                }
            }
        }
    }

    public static GroupExtraProto.GroupExtra.ImageTitle parseFrom(byte[] data) {
        return (GroupExtraProto.GroupExtra.ImageTitle) new GroupExtraProto.GroupExtra.ImageTitle().mergeFrom(data);
    }

    public static GroupExtraProto.GroupExtra.ImageTitle parseFrom(a_2 input) {
        return new GroupExtraProto.GroupExtra.ImageTitle().mergeFrom(input);
    }
}
}
}
