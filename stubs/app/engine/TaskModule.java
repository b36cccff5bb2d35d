// Stand-in for the ad SDK's task component listener module (not served).
package app.engine;

public final class TaskModule {
    public final CallbackBridge bridge;
    public final Object extra;

    public TaskModule(CallbackBridge bridge, Object extra) {
        this.bridge = bridge;
        this.extra = extra;
    }
}
