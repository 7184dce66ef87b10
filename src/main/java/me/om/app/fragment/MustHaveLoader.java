/*
 * Fetches one must-have response in the background for the adapter and turns it into grid items
 * with buildMustHaveItems. As side effects it writes MustHaveFragment's static pageCount and
 * serverVersion.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.MustHaveRequest;
import me.beldavia.protobuf.MustHaveProto;

public final class MustHaveLoader extends CachedListLoader<MustHaveItem> {
	private int type = 0;
	private int page;

	public MustHaveLoader(Context context, int comeIn) {
		super(context);

		// The number the adapter passes becomes type while page stays 0, so the request arguments
		// are {type, "0"}.
		type = comeIn;
		page = 0;
	}

	@Override
	public final List<MustHaveItem> loadItems() {
		MustHaveRequest request = MustHaveRequest.create(getContext());
		MustHaveProto.MustHave response = (MustHaveProto.MustHave) request.fetch(new String[] { String.valueOf(type), String.valueOf(page) });
		MustHaveFragment.serverVersion = request.getTotalCount();

		if (response != null && response.getItemCount() > 0)
			MustHaveFragment.pageCount = response.getPagesCount();
		else
			MustHaveFragment.pageCount = 0;

		return MustHaveFragment.buildMustHaveItems(response == null ? null : response.getItemList());
	}
}
