// Stand-in for the runnable GPUImage's GPUImageRenderer.setImageBitmap queues: sets the renderer's image.
package render;

import android.graphics.Bitmap;

public class SetImageTask implements Runnable {
    private final FilterRenderer renderer;
    private final Bitmap image;

    public SetImageTask(FilterRenderer renderer, Bitmap image) {
        this.renderer = renderer;
        this.image = image;
    }

    @Override
    public void run() {
        renderer.image = image;
    }
}
