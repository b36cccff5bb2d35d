// Stand-in for the runnable GPUImage's GPUImageRenderer.setFilter queues: sets the renderer's filter.
package render;

import shader.ImageFilter;

public class SetFilterTask implements Runnable {
    private final FilterRenderer renderer;
    private final ImageFilter filter;

    public SetFilterTask(FilterRenderer renderer, ImageFilter filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        renderer.filter = filter;
    }
}
