/*
 * A dialog button listener that dismisses the AlertDialog passed to its constructor, whichever
 * button or index triggered the click.
 */
package com.pelratec.birthdaybanner.Activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }
}
