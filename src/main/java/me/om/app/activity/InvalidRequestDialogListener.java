/*
 * OK button listener for the invalid-request dialog built by ScanResultHandler. Pressing any
 * button finishes the activity that handler was created with.
 */
package me.om.app.activity;

import android.content.DialogInterface;

final class InvalidRequestDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final ScanResultHandler owner;

    InvalidRequestDialogListener(ScanResultHandler scanResultHandler)
    {
        owner = scanResultHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        owner.activity.finish();
    }
}
