/*
 * Receives the colour dialog's result and writes it to one of two colour fields on
 * TextEditorActivity, choosing by the activity's shadowVisible flag.
 */
package listener;

import com.pelratec.birthdaybanner.Activity.TextEditorActivity;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Colour dialog listener of TextEditorActivity. The shadow colour button lives in the shadow
 * panel, and the text colour button closes that panel first, so an open panel means the pick is
 * the shadow colour; otherwise it is the text colour. Cancel keeps the current colour.
 */
public final class ColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final TextEditorActivity activity;

    public ColorPickListener(TextEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // The shadow branch stores the colour and leaves redrawing to applyShadow; the text branch
        // updates the preview directly.
        if (activity.shadowVisible) {
            activity.shadowColor = color;
            activity.applyShadow();
        } else {
            activity.selectedColor = color;
            activity.previewText.setTextColor(color);
        }
    }
}
