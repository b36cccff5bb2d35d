// Stand-in for GPUImage's GPUImageSepiaToneFilter: the sepia tone matrix, mixed with the unchanged colour
// by the intensity uniform SetFloatTask set (the field's value until one is set).
package shader;

import android.graphics.ColorMatrix;

public class SepiaFilter extends ImageFilter {
    private static final float[] SEPIA = {
            0.393F, 0.769F, 0.189F,
            0.349F, 0.686F, 0.168F,
            0.272F, 0.534F, 0.131F};

    /**
     * Starts at 0, leaving colours unchanged; GPUImageSepiaToneFilter's default intensity is 1.
     */
    public float intensity;
    public int intensityLocation;

    public SepiaFilter() {
        super(null);
    }

    @Override
    ColorMatrix colorMatrix() {
        float k = uniforms.getOrDefault(intensityLocation, intensity);
        float[] m = new float[20];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                m[row * 5 + col] = k * SEPIA[row * 3 + col] + (row == col ? 1 - k : 0);
            }
        }
        m[18] = 1;
        return new ColorMatrix(m);
    }
}
