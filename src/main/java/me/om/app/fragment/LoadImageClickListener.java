package me.om.app.fragment;

import android.view.View;
import android.widget.Toast;

import me.om.ax.R;
import me.beldavia.protobuf.ImageDetailsProto;

/**
 * Share handler. fragment.loading is set before ShareImageListShareTask starts. While it stays set,
 * further taps only show a toast, and this class never clears it.
 */
final class LoadImageClickListener implements android.view.View.OnClickListener {
    final ShareImageListAdapter owner;
    final ImageDetailsProto.ImageDetails details;
    LoadImageClickListener(final ShareImageListAdapter owner, final ImageDetailsProto.ImageDetails details) {
        super();
        this.owner = owner;
        this.details = details;
    }
    
    @Override
    public final void onClick(View v) {
        if (!owner.fragment.loading) {
            owner.fragment.loading = true;
            new ShareImageListShareTask(owner.fragment, details).executeInParallel();
        } else if (owner.fragment.getActivity() != null) {
            Toast.makeText(owner.fragment.getActivity(), owner.fragment.getString(R.string.loading_image), Toast.LENGTH_SHORT).show();
        }
    }
}
