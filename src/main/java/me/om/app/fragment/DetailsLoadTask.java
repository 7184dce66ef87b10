package me.om.app.fragment;

import android.os.Handler;

import me.beldavia.api.request.AppDetailsRequest;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.task.HttpTask;

/**
 * Loads the full details of the fragment's app (apps/details) and draws the page, or shows the
 * error panel with its reload button when nothing usable came back.
 */
final class DetailsLoadTask extends HttpTask {
    final AppDetailsFragment fragment;
    AppDetailsRequest request;

    DetailsLoadTask(AppDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground() {
        if (!fragment.isAdded()) {
            return null;
        }
        request = AppDetailsRequest.create(fragment.getActivity());
        return request.fetch(fragment.appPkg);
    }

    @Override
    public void onResult(Object result) {
        if (!fragment.isAdded() || fragment.rootView == null) {
            return;
        }
        AppDetailsProto.AppDetails details = (AppDetailsProto.AppDetails) result;
        if (details != null && details.getId() != null && details.getId().length() != 0) {
            fragment.appDetails = details;
            fragment.loadingDone = true;
            fragment.showDetails(0, false);
            fragment.bindDetails(false);
            // A status message queued from the launch arguments' partial details may still be
            // pending: the buttons are drawn again from the full details after it.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (fragment.isAdded()) {
                        fragment.updateButtonState();
                    }
                }
            });
        } else {
            // No answer at all counts as a connection error; an HTTP status is passed on as it is.
            int status = request != null ? request.getTotalCount() : 0;
            fragment.showLoadError(status == 0 ? -1 : status);
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        if (request != null) {
            request.cancel();
        }
    }
}
