/*
 * Implements a dialog button listener that dismisses the AlertDialog passed to its constructor,
 * whichever dialog or button raised the click.
 */
package com.pelratec.birthdaybanner.Activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    private final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
    }
}
