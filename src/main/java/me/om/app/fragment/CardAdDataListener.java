package me.om.app.fragment;

import android.view.View;

import com.beldavia.ads.aggregationads.core.AdStateListener;
import com.beldavia.ads.aggregationads.core.AdViewLayout;

import me.beldavia.layout.PlayCardClusterViewContent;

/**
 * An ad slot in a card row of the details page: when no ad can be shown, the app card takes the
 * ad view's place in the row.
 */
final class CardAdDataListener implements AdStateListener {
    final AppDetailsFragment fragment;
    final PlayCardClusterViewContent content;
    final View card;
    final AdViewLayout adLayout;

    CardAdDataListener(AppDetailsFragment fragment, PlayCardClusterViewContent content, View card,
            AdViewLayout adLayout) {
        this.fragment = fragment;
        this.content = content;
        this.card = card;
        this.adLayout = adLayout;
    }

    @Override
    public void onAdDisplayed() {
    }

    @Override
    public void onAdFailed() {
        if (!fragment.isAdded()) {
            return;
        }
        int index = content.indexOfChild(adLayout);
        if (index >= 0) {
            content.removeViewAt(index);
            content.addView(card, index);
        }
    }
}
