package me.om.app.activity;

import android.content.DialogInterface;

final class BarcodeDialogCloseListener
    implements android.content.DialogInterface.OnClickListener
{

    final BarcodeRequestActivity activity;

    BarcodeDialogCloseListener(BarcodeRequestActivity barcoderequestactivity)
    {
        activity = barcoderequestactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Either dialog button closes the barcode screen.
        activity.finish();
    }
}
