/*
 * Handles the skip button: a tap tells the fragment's host through onHorizontalCropSkipped, with
 * no check on the crop view.
 */
package app.crop;

import android.view.View;

public final class HorizontalNoCropListener implements View.OnClickListener
{
    public final HorizontalCropFragment fragment;

    public final void onClick(
            View view) {
        this.fragment.host.onHorizontalCropSkipped();
    }

    public HorizontalNoCropListener(HorizontalCropFragment fragment) {
        this.fragment = fragment;
    }
}
