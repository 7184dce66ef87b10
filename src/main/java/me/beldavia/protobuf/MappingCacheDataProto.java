package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;

public final class MappingCacheDataProto {
    private MappingCacheDataProto() {
    }

/**
 * The time markers of a cached page of data.
 */
public static final class MappingCacheData extends e {
    public static final int MAXTIMEDATAID_FIELD_NUMBER = 1;
    public static final int MINTIMEDATAID_FIELD_NUMBER = 2;
    public static final int NEXTTIMEDATATID_FIELD_NUMBER = 3;
    private boolean hasMaxTimeDataId;
    private String maxTimeDataId_ = "";
    private boolean hasMinTimeDataId;
    private String minTimeDataId_ = "";
    private boolean hasNextTimeDatatId;
    private String nextTimeDatatId_ = "";
    private int cachedSize = -1;

    public MappingCacheData() {
    }

    public final String getMaxTimeDataId() {
        return this.maxTimeDataId_;
    }

    public final boolean hasMaxTimeDataId() {
        return this.hasMaxTimeDataId;
    }

    public final MappingCacheDataProto.MappingCacheData setMaxTimeDataId(String value) {
        this.hasMaxTimeDataId = true;
        this.maxTimeDataId_ = value;
        return this;
    }

    public final MappingCacheDataProto.MappingCacheData clearMaxTimeDataId() {
        this.hasMaxTimeDataId = false;
        this.maxTimeDataId_ = "";
        return this;
    }

    public final String getMinTimeDataId() {
        return this.minTimeDataId_;
    }

    public final boolean hasMinTimeDataId() {
        return this.hasMinTimeDataId;
    }

    public final MappingCacheDataProto.MappingCacheData setMinTimeDataId(String value) {
        this.hasMinTimeDataId = true;
        this.minTimeDataId_ = value;
        return this;
    }

    public final MappingCacheDataProto.MappingCacheData clearMinTimeDataId() {
        this.hasMinTimeDataId = false;
        this.minTimeDataId_ = "";
        return this;
    }

    public final String getNextTimeDatatId() {
        return this.nextTimeDatatId_;
    }

    public final boolean hasNextTimeDatatId() {
        return this.hasNextTimeDatatId;
    }

    public final MappingCacheDataProto.MappingCacheData setNextTimeDatatId(String value) {
        this.hasNextTimeDatatId = true;
        this.nextTimeDatatId_ = value;
        return this;
    }

    public final MappingCacheDataProto.MappingCacheData clearNextTimeDatatId() {
        this.hasNextTimeDatatId = false;
        this.nextTimeDatatId_ = "";
        return this;
    }

    public final MappingCacheDataProto.MappingCacheData clear() {
        clearMaxTimeDataId();
        clearMinTimeDataId();
        clearNextTimeDatatId();
        this.cachedSize = -1;
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final void writeTo(b_2 output)
            throws IOException {
        if (hasMaxTimeDataId())
            output.a(1, getMaxTimeDataId());
        if (hasMinTimeDataId())
            output.a(2, getMinTimeDataId());
        if (hasNextTimeDatatId())
            output.a(3, getNextTimeDatatId());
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
        if (hasMaxTimeDataId())
            size += b_2.b(1, getMaxTimeDataId());
        if (hasMinTimeDataId())
            size += b_2.b(2, getMinTimeDataId());
        if (hasNextTimeDatatId())
            size += b_2.b(3, getNextTimeDatatId());
        this.cachedSize = size;
        return size;
    }

    @Override
    public final MappingCacheDataProto.MappingCacheData mergeFrom(a_2 input) {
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
                    setMaxTimeDataId(input.f());
                    break;
                }
                case 18: {
                    setMinTimeDataId(input.f());
                    break;
                }
                case 26: {
                    setNextTimeDatatId(input.f());
                    break;
                }
            }
        }
    }

    public static MappingCacheDataProto.MappingCacheData parseFrom(byte[] data) {
        return (MappingCacheDataProto.MappingCacheData) new MappingCacheDataProto.MappingCacheData().mergeFrom(data);
    }

    public static MappingCacheDataProto.MappingCacheData parseFrom(a_2 input) {
        return new MappingCacheDataProto.MappingCacheData().mergeFrom(input);
    }
}
}
