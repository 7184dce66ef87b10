/*
 * Turns a scanned barcode string into a DetailItem in doInBackground, then forwards it to the
 * activity's loader handler in onPostExecute. A custom-scheme link whose host is download has its
 * app details fetched by the link's id, and the item is marked type 4. Any other text is looked up
 * through AppApiHelper, falling back to an empty type 2 not-found item. onPostExecute first
 * cancels the activity's pending timeout message, so a completed parse does not also run the
 * timeout path.
 */
package me.om.app.activity;

import android.net.Uri;
import android.os.Message;

import me.om.ax.R;
import me.beldavia.api.request.AppApiHelper;
import me.beldavia.api.request.AppDetailsRequest;
import me.beldavia.model.DetailItem;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BackgroundTask;

final class BarcodeParseTask extends BackgroundTask
{

    final BarcodeRequestActivity activity;

    BarcodeParseTask(BarcodeRequestActivity barcodeRequestActivity)
    {
        activity = barcodeRequestActivity;
    }

    @Override
    protected final Object doInBackground(Object args[])
    {
        // Expects a String array: the scanned text, an optional flag, and a third string. The
        // third string is read only when logging a not-found event below.
        String[] params = (String[])args;
        String s = params[0];
        if (params.length >= 2 && params[1] != null)
            Boolean.valueOf(params[1]).booleanValue();
        DetailItem detailItem = null;
        Uri uri = Uri.parse(s);
        if ("beldavia".equals(uri.getScheme()) && "download".equals(uri.getHost()))
        {
            String id = uri.getQueryParameter("id");
            if (id != null && id.length() > 0)
            {
                // The details request runs synchronously inside doInBackground. Whatever it
                // returns is placed in the item unchanged, so the receiving handler must cope with
                // null details.
                AppDetailsProto.AppDetails details = (AppDetailsProto.AppDetails)AppDetailsRequest.create(activity).fetch(new String[] {
                    id
                });
                detailItem = new DetailItem();
                detailItem.type = 4;
                detailItem.detail = details;
                return detailItem;
            }
        } else
        {
            // Any other text, including ordinary URLs, is looked up by URI. A null result becomes
            // an empty type 2 item so the caller still gets a message. The raw text is kept on the
            // item in both cases.
            detailItem = AppApiHelper.fetchDetailsByUri(activity.getApplicationContext(), s);
            if (detailItem == null)
            {
                detailItem = new DetailItem();
                detailItem.type = 2;
            }
            detailItem.uri = s;
        }
        // Only not-found items are logged, with the parsed URI and params[2]. Type 4 items have
        // already returned above and never reach this line.
        if (detailItem != null && detailItem.type == 2)
            AnalyticsLogger.trackEvent(activity, "not_found", uri.toString(), params[2], 1L);
        return detailItem;
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        DetailItem detailItem = (DetailItem)obj;
        // Removing message code 1 stops the timeout from firing once any result has arrived,
        // whether found, not found or null.
        activity.timeoutHandler.removeMessages(1);
        // Nothing is posted to an activity that is finishing. A non-null item is sent with its
        // type as the message code so the receiver can switch on it.
        if (!activity.isFinishing())
        {
            if (detailItem != null)
            {
                Message message = new Message();
                message.what = detailItem.type;
                message.obj = detailItem;
                activity.loader.sendMessage(message);
                return;
            } else
            {
                activity.showDialog(R.string.invalid_request);
                return;
            }
        } else
        {
            return;
        }
    }
}
