/*
 * Dialog button listener that closes the barcode request activity when any button of its dialog is
 * pressed. It ignores the button index it is given.
 */
package me.om.app.activity;

import android.content.DialogInterface;

final class BarcodeDialogCloseListener
    implements android.content.DialogInterface.OnClickListener
{

    final BarcodeRequestActivity activity;

    BarcodeDialogCloseListener(BarcodeRequestActivity barcodeRequestActivity)
    {
        activity = barcodeRequestActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        activity.finish();
    }
}
