/*
 * Hands the bitmap from a successful crop to the fragment's host through onImageCropped; onFailure
 * does nothing, so a failed crop sends nothing to the host.
 */
package app.crop;

import android.graphics.Bitmap;

public final class VerticalCropCallback implements com.takusemba.cropme.OnCropListener {
    public final VerticalCropFragment fragment;

    public final void onSuccess(Bitmap bitmap) {
        this.fragment.host.onImageCropped(bitmap);
    }

    public final void onFailure(Exception e) {
    }

    public VerticalCropCallback(VerticalCropFragment fragment) {
        this.fragment = fragment;
    }
}
