// Stand-in for the runnable GPUImage's GPUImageFilter.setFloat queues (a glUniform1f upload): it stores
// the value as the filter's uniform at that location.
package shader;

public class SetFloatTask implements Runnable {
    private final ImageFilter filter;
    private final int location;
    private final float value;

    public SetFloatTask(ImageFilter filter, int location, float value) {
        this.filter = filter;
        this.location = location;
        this.value = value;
    }

    @Override
    public void run() {
        filter.uniforms.put(location, value);
    }
}
