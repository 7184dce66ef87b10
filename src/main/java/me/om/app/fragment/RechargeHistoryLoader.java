/*
 * Loads recharges of one type through SdkLauncher and converts them with the fragment's list
 * builder. As a side effect it stores the reported count in the fragment's static pageCount, which
 * the adapter uses as its total pages. It returns null when no recharge list came back, and
 * pageCount is then left unchanged.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.sdk.SdkLauncher;
import me.beldavia.sdk.model.Recharge;
import me.beldavia.sdk.model.RechargeList;

public final class RechargeHistoryLoader extends CachedListLoader<Recharge> {
    private int type = 0;

    public RechargeHistoryLoader(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public List<Recharge> loadItems() {
        final RechargeList rechargeList = SdkLauncher.fetchProduct(getContext(), type);
        List<Recharge> result = null;
        if (rechargeList != null && rechargeList.getRecharges() != null) {
            RechargeHistoryFragment.pageCount = rechargeList.getCount();
            result = RechargeHistoryFragment.buildRechargeList(rechargeList);
        }
        
        return result;
    }
  
}
