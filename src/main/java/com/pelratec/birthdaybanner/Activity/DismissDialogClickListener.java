package com.pelratec.birthdaybanner.Activity;

import android.content.DialogInterface;

import androidx.appcompat.app.b_2;

/**
 * Dismisses the dialog passed at construction, not the DialogInterface given to onClick.
 */
public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    private final b_2 dialog;

    public DismissDialogClickListener(b_2 dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
    }
}
