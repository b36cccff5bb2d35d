/*
 * Dialog button handler that removes FullScreenActivity's image file and records, in one of two
 * static flags, which list lost an item.
 */
package listener;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.pelratec.birthdaybanner.Activity.FullScreenActivity;

/**
 * Yes button of "Delete Image?": deletes the shown file, raises the flag of the list it was
 * opened from (creatives are the files named "...creative.png", the rest are banners), dismisses
 * the dialog and closes the viewer.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final FullScreenActivity activity;
    public final AlertDialog dialog;

    public DeleteConfirmListener(FullScreenActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Flags are raised only when delete() returns true; on failure nothing is flagged, but the
        // dialog still closes and the viewer still finishes.
        if (activity.imageFile.delete()) {
            // A substring test on the file name: 17creative.png sets the creative flag, while
            // banner.png sets the banner flag.
            if (activity.imageFile.getName().contains("creative.png")) {
                common.DeleteFlags.deleteSuccessful = true;
            } else {
                state.DeleteFlags.bannerDeleted = true;
            }
        }
        dialog.dismiss();
        activity.finish();
    }
}
