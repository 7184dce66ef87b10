package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CategoryListProto {
    private CategoryListProto() {
    }

/**
 * The list of app categories.
 */
public static final class CategoryList extends e {
    public static final int CATEGORY_FIELD_NUMBER = 1;
    private List<CategoryListProto.CategoryList.Category> category_ = Collections.emptyList();
    private int cachedSize = -1;

    public CategoryList() {
    }

    public final List<CategoryListProto.CategoryList.Category> getCategoryList() {
        return this.category_;
    }

    public final int getCategoryCount() {
        return this.category_.size();
    }

    public final CategoryListProto.CategoryList.Category getCategory(int index) {
        return this.category_.get(index);
    }

    public final CategoryListProto.CategoryList setCategory(int index, CategoryListProto.CategoryList.Category value) {
        if (value == null)
            throw new NullPointerException();
        this.category_.set(index, value);
        return this;
    }

    public final CategoryListProto.CategoryList addCategory(CategoryListProto.CategoryList.Category value) {
        if (value == null)
            throw new NullPointerException();
        if (this.category_.isEmpty())
            this.category_ = new ArrayList<CategoryListProto.CategoryList.Category>();
        this.category_.add(value);
        return this;
    }

    public final CategoryListProto.CategoryList clearCategory() {
        this.category_ = Collections.emptyList();
        return this;
    }

    public final CategoryListProto.CategoryList clear() {
        clearCategory();
        this.cachedSize = -1;
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void writeTo(b_2 output)
            throws IOException {
        for (CategoryListProto.CategoryList.Category element : getCategoryList()) {
            output.a(1, element);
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
        for (CategoryListProto.CategoryList.Category element : getCategoryList()) {
            size += b_2.b(1, element);
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public final CategoryListProto.CategoryList mergeFrom(a_2 input) {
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
                    CategoryListProto.CategoryList.Category value = new CategoryListProto.CategoryList.Category();
                    input.a(value);
                    addCategory(value);
                    break;
                }
            }
        }
    }

    public static CategoryListProto.CategoryList parseFrom(byte[] data) {
        return (CategoryListProto.CategoryList) new CategoryListProto.CategoryList().mergeFrom(data);
    }

    public static CategoryListProto.CategoryList parseFrom(a_2 input) {
        return new CategoryListProto.CategoryList().mergeFrom(input);
    }

/**
 * One category: id, name and icon URL.
 */
public static final class Category extends e {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int ICON_FIELD_NUMBER = 3;
    private boolean hasId;
    private int id_ = 0;
    private boolean hasName;
    private String name_ = "";
    private boolean hasIcon;
    private String icon_ = "";
    private int cachedSize = -1;

    public Category() {
    }

    public final int getId() {
        return this.id_;
    }

    public final boolean hasId() {
        return this.hasId;
    }

    public final CategoryListProto.CategoryList.Category setId(int value) {
        this.hasId = true;
        this.id_ = value;
        return this;
    }

    public final CategoryListProto.CategoryList.Category clearId() {
        this.hasId = false;
        this.id_ = 0;
        return this;
    }

    public final String getName() {
        return this.name_;
    }

    public final boolean hasName() {
        return this.hasName;
    }

    public final CategoryListProto.CategoryList.Category setName(String value) {
        this.hasName = true;
        this.name_ = value;
        return this;
    }

    public final CategoryListProto.CategoryList.Category clearName() {
        this.hasName = false;
        this.name_ = "";
        return this;
    }

    public final String getIcon() {
        return this.icon_;
    }

    public final boolean hasIcon() {
        return this.hasIcon;
    }

    public final CategoryListProto.CategoryList.Category setIcon(String value) {
        this.hasIcon = true;
        this.icon_ = value;
        return this;
    }

    public final CategoryListProto.CategoryList.Category clearIcon() {
        this.hasIcon = false;
        this.icon_ = "";
        return this;
    }

    public final CategoryListProto.CategoryList.Category clear() {
        clearId();
        clearName();
        clearIcon();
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
        if (hasName())
            output.a(2, getName());
        if (hasIcon())
            output.a(3, getIcon());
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
        if (hasName())
            size += b_2.b(2, getName());
        if (hasIcon())
            size += b_2.b(3, getIcon());
        this.cachedSize = size;
        return size;
    }

    @Override
    public final CategoryListProto.CategoryList.Category mergeFrom(a_2 input) {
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
                case 18: {
                    setName(input.f());
                    break;
                }
                case 26: {
                    setIcon(input.f());
                    break;
                }
            }
        }
    }

    public static CategoryListProto.CategoryList.Category parseFrom(byte[] data) {
        return (CategoryListProto.CategoryList.Category) new CategoryListProto.CategoryList.Category().mergeFrom(data);
    }

    public static CategoryListProto.CategoryList.Category parseFrom(a_2 input) {
        return new CategoryListProto.CategoryList.Category().mergeFrom(input);
    }
}
}
}
