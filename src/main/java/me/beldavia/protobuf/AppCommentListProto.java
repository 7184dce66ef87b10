package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppCommentListProto {
    private AppCommentListProto() {
    }

/**
 * One page of user comments on an app.
 */
public static final class AppCommentList extends e {
    public static final int PAGESCOUNT_FIELD_NUMBER = 1;
    public static final int COMMENT_FIELD_NUMBER = 2;
    private boolean hasPagesCount;
    private int pagesCount_ = 0;
    private List<AppCommentListProto.AppCommentList.Comment> comment_ = Collections.emptyList();
    private int cachedSize = -1;

    public AppCommentList() {
    }

    public final int getPagesCount() {
        return this.pagesCount_;
    }

    public final boolean hasPagesCount() {
        return this.hasPagesCount;
    }

    public final AppCommentListProto.AppCommentList setPagesCount(int value) {
        this.hasPagesCount = true;
        this.pagesCount_ = value;
        return this;
    }

    public final AppCommentListProto.AppCommentList clearPagesCount() {
        this.hasPagesCount = false;
        this.pagesCount_ = 0;
        return this;
    }

    public final List<AppCommentListProto.AppCommentList.Comment> getCommentList() {
        return this.comment_;
    }

    public final int getCommentCount() {
        return this.comment_.size();
    }

    public final AppCommentListProto.AppCommentList.Comment getComment(int index) {
        return this.comment_.get(index);
    }

    public final AppCommentListProto.AppCommentList setComment(int index, AppCommentListProto.AppCommentList.Comment value) {
        if (value == null)
            throw new NullPointerException();
        this.comment_.set(index, value);
        return this;
    }

    public final AppCommentListProto.AppCommentList addComment(AppCommentListProto.AppCommentList.Comment value) {
        if (value == null)
            throw new NullPointerException();
        if (this.comment_.isEmpty())
            this.comment_ = new ArrayList<AppCommentListProto.AppCommentList.Comment>();
        this.comment_.add(value);
        return this;
    }

    public final AppCommentListProto.AppCommentList clearComment() {
        this.comment_ = Collections.emptyList();
        return this;
    }

    public final AppCommentListProto.AppCommentList clear() {
        clearPagesCount();
        clearComment();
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
        for (AppCommentListProto.AppCommentList.Comment element : getCommentList()) {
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
        for (AppCommentListProto.AppCommentList.Comment element : getCommentList()) {
            size += b_2.b(2, element);
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public final AppCommentListProto.AppCommentList mergeFrom(a_2 input) {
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
                    AppCommentListProto.AppCommentList.Comment value = new AppCommentListProto.AppCommentList.Comment();
                    input.a(value);
                    addComment(value);
                    break;
                }
            }
        }
    }

    public static AppCommentListProto.AppCommentList parseFrom(byte[] data) {
        return (AppCommentListProto.AppCommentList) new AppCommentListProto.AppCommentList().mergeFrom(data);
    }

    public static AppCommentListProto.AppCommentList parseFrom(a_2 input) {
        return new AppCommentListProto.AppCommentList().mergeFrom(input);
    }

/**
 * One comment: its text, author, stars and time.
 */
public static final class Comment extends e {
    public static final int COMBODY_FIELD_NUMBER = 1;
    public static final int COMBY_FIELD_NUMBER = 2;
    public static final int COMSTARS_FIELD_NUMBER = 3;
    public static final int COMTIME_FIELD_NUMBER = 4;
    private boolean hasComBody;
    private String comBody_ = "";
    private boolean hasComBy;
    private String comBy_ = "";
    private boolean hasComStars;
    private int comStars_ = 0;
    private boolean hasComTime;
    private long comTime_ = 0L;
    private int cachedSize = -1;

    public Comment() {
    }

    public final String getComBody() {
        return this.comBody_;
    }

    public final boolean hasComBody() {
        return this.hasComBody;
    }

    public final AppCommentListProto.AppCommentList.Comment setComBody(String value) {
        this.hasComBody = true;
        this.comBody_ = value;
        return this;
    }

    public final AppCommentListProto.AppCommentList.Comment clearComBody() {
        this.hasComBody = false;
        this.comBody_ = "";
        return this;
    }

    public final String getComBy() {
        return this.comBy_;
    }

    public final boolean hasComBy() {
        return this.hasComBy;
    }

    public final AppCommentListProto.AppCommentList.Comment setComBy(String value) {
        this.hasComBy = true;
        this.comBy_ = value;
        return this;
    }

    public final AppCommentListProto.AppCommentList.Comment clearComBy() {
        this.hasComBy = false;
        this.comBy_ = "";
        return this;
    }

    public final int getComStars() {
        return this.comStars_;
    }

    public final boolean hasComStars() {
        return this.hasComStars;
    }

    public final AppCommentListProto.AppCommentList.Comment setComStars(int value) {
        this.hasComStars = true;
        this.comStars_ = value;
        return this;
    }

    public final AppCommentListProto.AppCommentList.Comment clearComStars() {
        this.hasComStars = false;
        this.comStars_ = 0;
        return this;
    }

    public final long getComTime() {
        return this.comTime_;
    }

    public final boolean hasComTime() {
        return this.hasComTime;
    }

    public final AppCommentListProto.AppCommentList.Comment setComTime(long value) {
        this.hasComTime = true;
        this.comTime_ = value;
        return this;
    }

    public final AppCommentListProto.AppCommentList.Comment clearComTime() {
        this.hasComTime = false;
        this.comTime_ = 0L;
        return this;
    }

    public final AppCommentListProto.AppCommentList.Comment clear() {
        clearComBody();
        clearComBy();
        clearComStars();
        clearComTime();
        this.cachedSize = -1;
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void writeTo(b_2 output)
            throws IOException {
        if (hasComBody())
            output.a(1, getComBody());
        if (hasComBy())
            output.a(2, getComBy());
        if (hasComStars())
            output.a(3, getComStars());
        if (hasComTime())
            output.a(4, getComTime());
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
        if (hasComBody())
            size += b_2.b(1, getComBody());
        if (hasComBy())
            size += b_2.b(2, getComBy());
        if (hasComStars())
            size += b_2.b(3, getComStars());
        if (hasComTime())
            size += b_2.b(4, getComTime());
        this.cachedSize = size;
        return size;
    }

    @Override
    public final AppCommentListProto.AppCommentList.Comment mergeFrom(a_2 input) {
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
                    setComBody(input.f());
                    break;
                }
                case 18: {
                    setComBy(input.f());
                    break;
                }
                case 24: {
                    setComStars(input.d());
                    break;
                }
                case 32: {
                    setComTime(input.c());
                    break;
                }
            }
        }
    }

    public static AppCommentListProto.AppCommentList.Comment parseFrom(byte[] data) {
        return (AppCommentListProto.AppCommentList.Comment) new AppCommentListProto.AppCommentList.Comment().mergeFrom(data);
    }

    public static AppCommentListProto.AppCommentList.Comment parseFrom(a_2 input) {
        return new AppCommentListProto.AppCommentList.Comment().mergeFrom(input);
    }
}
}
}
