package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppDetailsListProto {
    private AppDetailsListProto() {
    }

/**
 * A plain list of full app records.
 */
public static final class AppDetailsList extends e {
    public static final int APP_FIELD_NUMBER = 1;
    private List<AppDetailsProto.AppDetails> app_ = Collections.emptyList();
    private int cachedSize = -1;

    public AppDetailsList() {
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

    public final AppDetailsListProto.AppDetailsList setApp(int index, AppDetailsProto.AppDetails value) {
        if (value == null)
            throw new NullPointerException();
        this.app_.set(index, value);
        return this;
    }

    public final AppDetailsListProto.AppDetailsList addApp(AppDetailsProto.AppDetails value) {
        if (value == null)
            throw new NullPointerException();
        if (this.app_.isEmpty())
            this.app_ = new ArrayList<AppDetailsProto.AppDetails>();
        this.app_.add(value);
        return this;
    }

    public final AppDetailsListProto.AppDetailsList clearApp() {
        this.app_ = Collections.emptyList();
        return this;
    }

    public final AppDetailsListProto.AppDetailsList clear() {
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
        for (AppDetailsProto.AppDetails element : getAppList()) {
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
        for (AppDetailsProto.AppDetails element : getAppList()) {
            size += b_2.b(1, element);
        }
        this.cachedSize = size;
        return size;
    }

    @Override
    public final AppDetailsListProto.AppDetailsList mergeFrom(a_2 input) {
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
                    AppDetailsProto.AppDetails value = new AppDetailsProto.AppDetails();
                    input.a(value);
                    addApp(value);
                    break;
                }
            }
        }
    }

    public static AppDetailsListProto.AppDetailsList parseFrom(byte[] data) {
        return (AppDetailsListProto.AppDetailsList) new AppDetailsListProto.AppDetailsList().mergeFrom(data);
    }

    public static AppDetailsListProto.AppDetailsList parseFrom(a_2 input) {
        return new AppDetailsListProto.AppDetailsList().mergeFrom(input);
    }
}
}
