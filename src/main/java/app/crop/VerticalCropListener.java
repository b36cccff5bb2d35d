package app.crop;

import android.view.View;
import android.widget.Toast;

public final class VerticalCropListener implements View.OnClickListener
{
    public final VerticalCropFragment fragment;

    public final void onClick(
            View view) {
        // Cropping is refused while isOffFrame() is true; only a short toast is shown.
        if (fragment.cropView.isOffFrame()) {
            Toast.makeText(fragment.requireActivity(), "Image is Out of frame!", Toast.LENGTH_SHORT).show();
        } else {
            fragment.cropView.crop();
        }
    }

    public VerticalCropListener(VerticalCropFragment fragment) {
        this.fragment = fragment;
    }
}
