/*
 * Acts on a scan result delivered as a Message whose what field is the result type and whose obj
 * is a DetailItem. Code -1 reports a network error, 1 opens the app's details page, 2 opens the
 * not-found screen, 3 hands a push message to PushDispatcher and 4 starts a direct download. The
 * activity is finished at once except for code 3, unknown codes and invalid items. Invalid items
 * show a dialog instead, and its OK button finishes the activity. isValidAppId is a standalone
 * text check that handleMessage does not call.
 */
package me.om.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import me.om.ax.R;
import me.om.app.base.AppActions;
import me.om.ax.push.PushDispatcher;
import me.beldavia.customview.CustomAlertDialogBuilder;
import me.beldavia.model.DetailItem;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

public final class ScanResultHandler extends Handler
{

    Activity activity;

    public ScanResultHandler(Activity activity)
    {
        this.activity = activity;
    }

    // Accepts text shaped like a domain, a domain with a two-digit-or-longer port, or a letters-only scheme prefix
    public static boolean isValidAppId(String s)
    {
        // Null text, or text containing a space or a newline, is rejected immediately.
        if (s != null && s.indexOf(' ') < 0 && s.indexOf('\n') < 0)
        {
            int i = s.indexOf('.');
            // The first dot must have at least two characters after it. With no dot, i is -1, and
            // this test passes for any text of length two or more.
            if (i < s.length() - 2)
            {
                int j = s.indexOf(':');
                // Text with neither a dot nor a colon is rejected, so hello fails.
                if (i >= 0 || j >= 0)
                {
                    // Dot-only text such as a.com skips both colon checks and is accepted.
                    if (j >= 0)
                    {
                        // A dot before the colon means host and port, as in a.com:80. The colon
                        // needs at least two characters after it, and the first two must be
                        // digits, so a.com:8 fails.
                        if (i >= 0 && i <= j)
                        {
                            if (j >= s.length() - 2)
                                return false;
                            for (int k = j + 1; k < j + 3; k++)
                            {
                                char c = s.charAt(k);
                                if (c < '0' || c > '9')
                                    return false;
                            }
                        } else
                        {
                            for (int k = 0; k < j; k++)
                            {
                                char c1 = s.charAt(k);
                                if ((c1 < 'a' || c1 > 'z') && (c1 < 'A' || c1 > 'Z'))
                                    return false;
                            }
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the invalid-request dialog. Its OK button finishes the activity through
     * InvalidRequestDialogListener, so the activity stays open until the user responds.
     */
    private void showInvalidRequestDialog()
    {
        AlertDialog.Builder builder = (new CustomAlertDialogBuilder(activity)).setIcon(R.drawable.license_dialog_title).setPositiveButton(R.string.ok, new InvalidRequestDialogListener(this));
        builder.setTitle(R.string.scan_waining);
        builder.setMessage(R.string.invalid_request);
        builder.create().show();
    }

    @Override
    public final void handleMessage(Message message)
    {
        // Codes 1, 3 and 4 dereference this item, so those messages must carry a DetailItem. Codes
        // -1 and 2 never read it.
        DetailItem detailItem = (DetailItem)message.obj;
        switch (message.what)
        {
        case -1:
            Toast.makeText(activity, activity.getString(R.string.network_error), Toast.LENGTH_LONG).show();
            // The download case below returns the same result code 12.
            activity.setResult(12);
            activity.finish();
            break;

        case 1:
        {
            AppDetailsProto.AppDetails details = detailItem.detail;
            // An item with no details or no id shows the dialog rather than opening an empty
            // details page.
            if (details == null || details.getId() == null)
            {
                showInvalidRequestDialog();
            } else
            {
                BeldaViaUtils.openAppDetailsFromDetails(activity, details);
                activity.finish();
            }
            break;
        }

        case 2:
            try
            {
                Intent intent = new Intent(activity, NotFoundActivity.class);
                // A failure to start the not-found screen is printed, and the activity still
                // finishes after the try block.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            activity.finish();
            break;

        case 3:
            // This is the only handled code that leaves the activity open. The stored push message
            // is dispatched with the flags true and false.
            PushDispatcher.dispatchMessage(activity, detailItem.pushMessage, true, false);
            break;

        case 4:
        {
            AppDetailsProto.AppDetails details = detailItem.detail;
            // A direct download needs a download URL rather than an id. Missing details or a
            // missing URL shows the dialog.
            if (details == null || details.getDownloadURL() == null)
            {
                showInvalidRequestDialog();
            } else
            {
                // Passes the item's fields through, taking the mobile-network setting from
                // AppDownloader. The remaining numeric and boolean arguments are fixed at 0 and
                // false.
                AppActions.create(activity).startDownloadTask(details.getName(), details.getId(), details.getDownloadURL(), details.getIconURL(), details.getVersion(), details.getVersionCode(), details.getSignature(), 0, AppDownloader.isMobileNetworkAllowed(activity), 0, false, 0, 0, details.getPkgName(), details.getFileType());
                activity.setResult(12);
                activity.finish();
            }
            break;
        }

        default:
            // Unknown codes, including 0, are ignored and the activity is left open.
            break;
        }
    }
}
