package app.crop;

import android.view.View;
import android.widget.Toast;

public final class HorizontalCropListener implements View.OnClickListener
{
    public final HorizontalCropFragment fragment;

    public final void onClick(
            View view) {
        // Cropping is refused while isOffFrame() is true; the user only sees a short toast and crop()
        // is never called.
        if (fragment.cropView.isOffFrame()) {
            Toast.makeText(fragment.requireActivity(), "Image is Out of frame!", Toast.LENGTH_SHORT).show();
        } else {
            this.fragment.cropView.crop();
        }
    }

    public HorizontalCropListener(HorizontalCropFragment fragment) {
        this.fragment = fragment;
    }
}
