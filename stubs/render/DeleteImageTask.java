// Stand-in for the runnable GPUImage's GPUImageRenderer.deleteImage queues: drops the renderer's image.
package render;

public class DeleteImageTask implements Runnable {
    private final FilterRenderer renderer;

    public DeleteImageTask(FilterRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        renderer.image = null;
    }
}
