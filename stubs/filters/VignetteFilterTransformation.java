// Stand-in for picasso-transformations' GPU VignetteFilterTransformation, which needs GPUImage: in the
// shape of the other filters.* transformations, over the VignetteFilter stand-in.
package filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;

import shader.VignetteFilter;

public final class VignetteFilterTransformation extends GpuFilterTransformation {
    public final PointF center;
    public final float[] color;

    public VignetteFilterTransformation(Context context, PointF center, float[] color) {
        super(context, new VignetteFilter());
        this.center = center;
        this.color = color;
        VignetteFilter vignetteFilter = (VignetteFilter) this.filter;
        vignetteFilter.center = center;
        vignetteFilter.color = color;
    }

    @Override
    public final String key() {
        // Unlike picasso-transformations' key, names no start or end, as none is taken.
        return "VignetteFilterTransformation(center=" + center + ",color=" + Arrays.toString(color) + ")";
    }
}
