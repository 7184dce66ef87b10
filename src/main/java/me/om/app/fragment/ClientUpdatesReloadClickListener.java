package me.om.app.fragment;

import android.view.View;

// 重新加载
final class ClientUpdatesReloadClickListener implements View.OnClickListener {
    final ClientUpdatesFragment fragment;

    ClientUpdatesReloadClickListener(ClientUpdatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.webView.reload();
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.reloadLayout.setVisibility(View.GONE);
    }

}
