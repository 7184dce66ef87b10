package me.beldavia.api.request;

import java.util.Comparator;

import me.beldavia.protobuf.MappingCacheDataProto;

/**
 * Sorts by max time data id, descending; flags equal ids.
 */
final class MaxTimeComparator implements Comparator {
	@Override
	public final int compare(Object obj, Object obj1) {
		int i = ((MappingCacheDataProto.MappingCacheData) obj1).getMaxTimeDataId().compareToIgnoreCase(((MappingCacheDataProto.MappingCacheData) obj).getMaxTimeDataId());
		if (i == 0) {
			HomePageRequest2.removePending = true;
		}
		return i;
	}
}
