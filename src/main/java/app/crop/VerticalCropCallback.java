package app.crop;

import android.graphics.Bitmap;

public final class VerticalCropCallback implements p5.f_2 {
    public final VerticalCropFragment fragment;

    public final void a(Bitmap bitmap) {
        // The cropped bitmap goes to the host unchanged.
        this.fragment.host.onImageCropped(bitmap);
    }

    /**
     * Left empty, so this path never notifies the host.
     */
    public final void b() {
    }

    public VerticalCropCallback(VerticalCropFragment fragment) {
        this.fragment = fragment;
    }
}
