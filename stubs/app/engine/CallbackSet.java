// Stand-in for the ad SDK's adapter wrapper (not served): the adapter key, the remote runner and the listener.
package app.engine;

public final class CallbackSet {
    public final Object key;
    public final Object runner;
    public final Object listener;

    public CallbackSet(Object key, Object runner, Object listener) {
        this.key = key;
        this.runner = runner;
        this.listener = listener;
    }
}
