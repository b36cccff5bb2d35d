/*
 * Picasso transformation that renders an image through a sepia shader at a fixed full intensity.
 * The value 1.0 is stored, copied into the filter, and queued as a uniform update for the next
 * draw.
 */
package filters;

import android.content.Context;

import shader.SepiaFilter;
import shader.SetFloatTask;

/**
 * Applies sepia on the image.
 */
public final class SepiaFilterTransformation extends GpuFilterTransformation {
    public final float intensity;

    public SepiaFilterTransformation(Context context) {
        super(context, new SepiaFilter());
        intensity = 1.0F;

        SepiaFilter sepiaFilter = (SepiaFilter) this.filter;
        sepiaFilter.intensity = intensity;
        final int position = sepiaFilter.intensityLocation;
        sepiaFilter.runOnDraw(new SetFloatTask(sepiaFilter, position, intensity));
    }

    @Override
    public final String key() {
        return "SepiaFilterTransformation(intensity=" + this.intensity + ")";
    }
}
