// Stand-in for GPUImage's GPUImageRenderer (no GL on a JVM): tasks queued with runOnDraw run at the
// next frame, and a frame draws the set image through the set filter onto the thread's current
// PixelBuffer surface, filling it.
package render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;

import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import shader.ImageFilter;

public class FilterRenderer implements GLSurfaceView.Renderer {
    public boolean flipHorizontal;
    public boolean flipVertical;
    public int rotation;
    public int scaleType;
    ImageFilter filter;
    Bitmap image;
    private final LinkedList<Runnable> drawQueue = new LinkedList<>();

    public FilterRenderer(ImageFilter filter) {
        this.filter = filter;
    }

    public void runOnDraw(Runnable task) {
        synchronized (drawQueue) {
            drawQueue.add(task);
        }
    }

    /** The image is drawn to fill the surface, which transform sizes to the image: nothing to adjust. */
    public void adjustImageScaling() {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    /**
     * Draws unrotated, unflipped and stretched to the surface: rotation, the flip flags and
     * scaleType are never read, whereas GPUImageRenderer applies them through its texture
     * coordinates.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        synchronized (drawQueue) {
            while (!drawQueue.isEmpty()) {
                drawQueue.removeFirst().run();
            }
        }
        Bitmap surface = PixelBuffer.currentSurface();
        if (surface != null) {
            surface.eraseColor(0);
            if (image != null) {
                filter.draw(new Canvas(surface), image);
            }
        }
    }
}
