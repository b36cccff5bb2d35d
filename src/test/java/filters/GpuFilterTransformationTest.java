/*
 * Runs GPU filter transformations on a uniform 6 by 4 bitmap and checks output colours, cache keys
 * and the failure without OpenGL ES 2.0. setGlEs sets the version the ActivityManager shadow
 * reports, which the transformations check before filtering. transform also checks that the input
 * is recycled and that the output keeps its size.
 */
package filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GpuFilterTransformationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void setGlEs(int version) {
        ConfigurationInfo info = new ConfigurationInfo();
        // reqGlEsVersion holds the major version in the upper 16 bits and the minor in the lower,
        // so 0x20000 is 2.0 and 0x10001 is 1.1.
        info.reqGlEsVersion = version;
        shadowOf((ActivityManager) app.getSystemService("activity")).setDeviceConfigurationInfo(info);
    }

    private static void assertRgb(int r, int g, int b, int pixel) {
        // Each channel may be off by 2 to allow for rounding; alpha must stay fully opaque.
        assertEquals(r, Color.red(pixel), 2);
        assertEquals(g, Color.green(pixel), 2);
        assertEquals(b, Color.blue(pixel), 2);
        assertEquals(255, Color.alpha(pixel));
    }

    private Bitmap transform(GpuFilterTransformation transformation) {
        Bitmap input = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        input.eraseColor(Color.rgb(200, 100, 50));
        Bitmap result = transformation.transform(input);
        assertTrue(input.isRecycled());
        assertEquals(6, result.getWidth());
        assertEquals(4, result.getHeight());
        return result;
    }

    @Test
    public void contrastAndSepiaAreComputedFromTheInput() {
        setGlEs(0x20000);
        // Input 200,100,50: red gives 272.5 and clamps to 255, green gives 72.5 and lands within 2
        // of 73, blue gives -27.5 and clamps to 0.
        ContrastFilterTransformation contrast = new ContrastFilterTransformation(app, 2.0f);
        // (c - 127.5) * 2 + 127.5, clamped
        assertRgb(255, 73, 0, transform(contrast).getPixel(3, 2));
        assertEquals("ContrastFilterTransformation(contrast=2.0)", contrast.key());

        SepiaFilterTransformation sepia = new SepiaFilterTransformation(app);
        Bitmap toned = transform(sepia);
        // The input is uniform, so opposite corners must come out the same.
        assertRgb(165, 147, 114, toned.getPixel(0, 0));
        assertRgb(165, 147, 114, toned.getPixel(5, 3));
        // The key includes the default intensity of 1.0.
        assertEquals("SepiaFilterTransformation(intensity=1.0)", sepia.key());
    }

    @Test
    public void withoutGlEs2TransformThrows() {
        // 1.1 is below the required 2.0, so transform throws IllegalStateException with this
        // message.
        setGlEs(0x10001);
        try {
            new SepiaFilterTransformation(app).transform(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("OpenGL ES 2.0 is not supported on this phone.", expected.getMessage());
        }
    }
}
