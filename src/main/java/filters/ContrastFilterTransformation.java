/*
 * Picasso transformation that renders an image through a contrast shader. The level given at
 * construction is stored, copied into the filter, and queued as a uniform update for the next
 * draw.
 */
package filters;

import android.content.Context;

import shader.ContrastFilter;
import shader.SetFloatTask;

/**
 * Applies contrast on the image.
 */
public final class ContrastFilterTransformation extends GpuFilterTransformation {
    public final float contrast;

    public ContrastFilterTransformation(Context context, float contrast) {
        super(context, new ContrastFilter());

        this.contrast = contrast;
        ContrastFilter contrastFilter = (ContrastFilter) this.filter;
        contrastFilter.contrast = contrast;
        int location = contrastFilter.contrastLocation;
        contrastFilter.runOnDraw(new SetFloatTask(contrastFilter, location, contrast));
    }

    @Override
    public final String key() {
        // The level is part of the key, so instances with different levels are cached separately.
        return "ContrastFilterTransformation(contrast=" + this.contrast + ")";
    }
}
