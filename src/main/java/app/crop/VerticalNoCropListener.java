/*
 * Handles the skip button: a tap reports onCropSkipped to the fragment's host, whatever the crop
 * view shows.
 */
package app.crop;

import android.view.View;

public final class VerticalNoCropListener implements View.OnClickListener
{
    public final VerticalCropFragment fragment;

    public final void onClick(
            View view) {
        this.fragment.host.onCropSkipped();
    }

    public VerticalNoCropListener(VerticalCropFragment fragment) {
        this.fragment = fragment;
    }
}
