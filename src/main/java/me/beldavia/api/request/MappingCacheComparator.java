/*
 * Sorts MappingCacheData by maxTimeDataId in descending, case-insensitive order, so "b" comes
 * before "a". As a side effect, any tie sets a static flag on DynamicHomePageRequest.
 */
package me.beldavia.api.request;

import java.util.Comparator;

import me.beldavia.protobuf.MappingCacheDataProto;

final class MappingCacheComparator implements Comparator {

    @Override
    public final int compare(Object left, Object right) {
        MappingCacheDataProto.MappingCacheData o1 = (MappingCacheDataProto.MappingCacheData)left;
        MappingCacheDataProto.MappingCacheData o2 = (MappingCacheDataProto.MappingCacheData)right;

        int ret = o2.getMaxTimeDataId().compareToIgnoreCase(o1.getMaxTimeDataId());
        // This comparator only sets the flag and never clears it.
        if (ret == 0) {
            DynamicHomePageRequest.removePending = true;
        }
        return ret;
    }
}
