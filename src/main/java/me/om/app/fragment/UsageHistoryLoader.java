/*
 * Loads one page of purchases through SdkLauncher.fetchOrder and records the reported total in
 * UsageHistoryFragment.historyCount.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.sdk.SdkLauncher;
import me.beldavia.sdk.model.Purchase;
import me.beldavia.sdk.model.PurchaseList;

public final class UsageHistoryLoader extends CachedListLoader<Purchase> {

    private int page = 0;
    
    public UsageHistoryLoader(Context context, int page) {
        super(context);
        this.page = page;
    }

    @Override
    public List<Purchase> loadItems() {
        Context context = getContext();
        PurchaseList payHistory = SdkLauncher.fetchOrder(context,page);
        // When the fetch result or its purchase list is null, the method returns null and
        // historyCount keeps its previous value.
        if(payHistory!=null && payHistory.getPurchases()!=null) {
            UsageHistoryFragment.historyCount = payHistory.getCount();
            return payHistory.getPurchases();
        }
        return null;
    }
    
}
