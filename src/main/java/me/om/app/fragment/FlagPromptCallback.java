package me.om.app.fragment;

import me.beldavia.utility.BeldaViaUtils;
import me.beldavia.utility.DoneCallback;

/**
 * Called when the one-time root prompt shown before a details page download closes. When the
 * download waited for it (showLimitationTips), the mobile network check and the download go on
 * from here.
 */
final class FlagPromptCallback implements DoneCallback {
    final AppDetailsFragment fragment;
    final boolean showLimitationTips;
    final boolean allowDownloadByUpdate;

    FlagPromptCallback(AppDetailsFragment fragment, boolean showLimitationTips, boolean allowDownloadByUpdate) {
        this.fragment = fragment;
        this.showLimitationTips = showLimitationTips;
        this.allowDownloadByUpdate = allowDownloadByUpdate;
    }

    @Override
    public final void onDone() {
        if (showLimitationTips && fragment.isAdded() && fragment.appDetails != null) {
            long fileSize = BeldaViaUtils.parseSizeString(fragment.appDetails.getApkSize());
            BeldaViaUtils.checkMobileNetworkAndRun(fragment.getActivity(), fileSize,
                    new LiteDownloadClickCallback(fragment, allowDownloadByUpdate));
        }
    }
}
