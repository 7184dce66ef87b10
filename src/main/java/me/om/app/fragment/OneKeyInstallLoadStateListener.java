/*
 * Hooks the end of each page load: after the base listener finishes, it hands the adapter's items
 * to preselectApps, which posts selection totals to the fragment's handler.
 */
package me.om.app.fragment;

import java.util.List;

import me.om.app.base.ListLoadStateListener;

final class OneKeyInstallLoadStateListener extends ListLoadStateListener {
    final OneKeyInstallFragment fragment;

    OneKeyInstallLoadStateListener(OneKeyInstallFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public final void onLoadFinished() {
        super.onLoadFinished();

        List<MustHaveItem> list = fragment.adapter.getItems();
        fragment.getActivity();
        OneKeyInstallFragment.preselectApps(list, fragment.handler);
    }
}
