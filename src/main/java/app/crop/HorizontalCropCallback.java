/*
 * Hands the bitmap from a successful crop to the fragment's host, which onAttach set, through
 * onHorizontalImageCropped; onFailure does nothing.
 */
package app.crop;

import android.graphics.Bitmap;

public final class HorizontalCropCallback implements com.takusemba.cropme.OnCropListener
{
    public final HorizontalCropFragment fragment;

    public final void onSuccess(
            Bitmap bitmap) {
        this.fragment.host.onHorizontalImageCropped(bitmap);
    }

    public final void onFailure(Exception e) {
    }

    public HorizontalCropCallback(HorizontalCropFragment fragment) {
        this.fragment = fragment;
    }
}
