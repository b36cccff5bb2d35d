package app.crop;

import android.graphics.Bitmap;

public final class HorizontalCropCallback implements p5.f_2
{
    public final HorizontalCropFragment fragment;

    public final void a(
            Bitmap bitmap) {
        // The cropped bitmap goes to the host unchanged.
        this.fragment.host.onImageCropped2(bitmap);
    }

    /**
     * Left empty, so this path never notifies the host.
     */
    public final void b() {
    }

    public HorizontalCropCallback(HorizontalCropFragment fragment) {
        this.fragment = fragment;
    }
}
