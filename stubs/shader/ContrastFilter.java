// Stand-in for GPUImage's GPUImageContrastFilter: each channel becomes (c - 0.5) * contrast + 0.5, with
// contrast the uniform SetFloatTask set (the field's value until one is set).
package shader;

import android.graphics.ColorMatrix;

public class ContrastFilter extends ImageFilter {
    /**
     * Starts at 0, giving flat grey; GPUImageContrastFilter's default is 1.2.
     */
    public float contrast;
    public int contrastLocation;

    public ContrastFilter() {
        super(null);
    }

    @Override
    ColorMatrix colorMatrix() {
        float c = uniforms.getOrDefault(contrastLocation, contrast);
        float offset = 127.5F * (1 - c);
        return new ColorMatrix(new float[] {
                c, 0, 0, 0, offset,
                0, c, 0, 0, offset,
                0, 0, c, 0, offset,
                0, 0, 0, 1, 0});
    }
}
