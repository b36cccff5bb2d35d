// Stand-in for the ad SDK's bridge from a task component to the adapter's callbacks (not served).
package app.engine;

public final class CallbackBridge {
    public final CallbackSet callbacks;
    public final int kind;

    public CallbackBridge(CallbackSet callbacks, int kind) {
        this.callbacks = callbacks;
        this.kind = kind;
    }
}
