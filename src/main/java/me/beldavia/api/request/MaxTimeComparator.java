package me.beldavia.api.request;

import java.util.Comparator;

import me.beldavia.protobuf.MappingCacheDataProto;

/**
 * Sorts by max time data id, descending; flags equal ids.
 */
final class MaxTimeComparator implements Comparator {
	@Override
	public final int compare(Object left, Object right) {
		int i = ((MappingCacheDataProto.MappingCacheData) right).getMaxTimeDataId().compareToIgnoreCase(((MappingCacheDataProto.MappingCacheData) left).getMaxTimeDataId());
		if (i == 0) {
			DynamicHomePageRequest.removePending = true;
		}
		return i;
	}
}
