// Stand-in for GPUImage's GPUImageFilter (the gpuimage AAR's native library cannot load on a JVM): no
// shader program is built; tasks queued with runOnDraw run when the filter next draws (as its uniform
// uploads would), and the filter draws the image through its colour matrix with the framework's Canvas.
// This base class is the pass-through shader: the identity matrix.
package shader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class ImageFilter {
    public boolean initialized;
    public int programId;
    // uniform values by location, as SetFloatTask uploads them
    final Map<Integer, Float> uniforms = new HashMap<>();
    private final LinkedList<Runnable> drawQueue = new LinkedList<>();

    /**
     * The shader argument is ignored, and this class never sets initialized or programId, whereas
     * GPUImageFilter compiles its program on init and then sets both.
     */
    public ImageFilter(String fragmentShader) {
    }

    public void runOnDraw(Runnable task) {
        synchronized (drawQueue) {
            drawQueue.add(task);
        }
    }

    /** Runs the queued tasks, then draws the image over the whole canvas through the filter's effect. */
    public void draw(Canvas canvas, Bitmap image) {
        synchronized (drawQueue) {
            while (!drawQueue.isEmpty()) {
                drawQueue.removeFirst().run();
            }
        }
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix()));
        canvas.drawBitmap(image, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), paint);
    }

    ColorMatrix colorMatrix() {
        return new ColorMatrix();
    }
}
