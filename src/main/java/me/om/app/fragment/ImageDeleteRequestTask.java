package me.om.app.fragment;

import android.widget.Toast;

import me.om.ax.R;
import me.beldavia.api.request.ImageApi;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.BackgroundTask;

/**
 * Deletes the image passed as params[0] for the logged-in user, then drops it from the adapter's
 * list when the server reports success.
 */
final class ImageDeleteRequestTask extends BackgroundTask {
    final ShareImageBaseFragment fragment;
    private ImageDetailsProto.ImageDetails deletedImage;

    ImageDeleteRequestTask(ShareImageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Stays false when there is no activity or no login, so onPostExecute shows the failure
        // toast.
        Object result = Boolean.valueOf(false);

        if ((this.fragment.getActivity() != null)
                && (SdkLauncher.isLoggedIn(this.fragment.getActivity()))) {
            String userId = SdkLauncher.getUserId(this.fragment.getActivity());
            // Kept so onPostExecute can remove this same object from the adapter's list.
            this.deletedImage = ((ImageDetailsProto.ImageDetails) params[0]);
            result = Boolean.valueOf(ImageApi.deleteImage(this.fragment.getActivity(),
                    ((ImageDetailsProto.ImageDetails) params[0]).getImageId(),
                    userId));
        }

        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The fragment may have been detached while the request ran, and getActivity and getString
        // need it attached.
        if (this.fragment.isAdded()) {
            if (((Boolean) result).booleanValue()) {
                Toast.makeText(this.fragment.getActivity(),
                        this.fragment.getString(R.string.image_shared_delete_image_deleted), 0)
                        .show();
                this.fragment.adapter.getItems().remove(this.deletedImage);
                this.fragment.adapter.notifyDataSetChanged();
                this.fragment.refresh();
            } else {
                Toast.makeText(this.fragment.getActivity(),
                        this.fragment.getString(R.string.image_shared_delete_image_failed), 0)
                        .show();
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        if (this.fragment.isAdded())
            Toast.makeText(this.fragment.getActivity(),
                    this.fragment.getString(R.string.image_shared_delete_image_send), 0).show();
    }
}
