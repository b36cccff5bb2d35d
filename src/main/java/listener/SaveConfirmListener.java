/*
 * Dialog button handler that runs the viewer's static gallery save for the activity it holds.
 */
package listener;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.pelratec.birthdaybanner.Activity.FullScreenActivity;

/**
 * Yes button of "Save Banner to Gallery?": copies the shown banner into Pictures and dismisses
 * the dialog.
 */
public final class SaveConfirmListener implements DialogInterface.OnClickListener {
    public final FullScreenActivity activity;
    public final AlertDialog dialog;

    public SaveConfirmListener(FullScreenActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The save runs on the main thread before the dialog is dismissed, and the viewer itself
        // stays open.
        FullScreenActivity.saveImageToGallery(activity);
        dialog.dismiss();
    }
}
