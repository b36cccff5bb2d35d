package app.engine;

public final class WindowFocusRunnable implements Runnable {
    public final EventBridge engine;
    public final boolean hasWindowFocus;

    public WindowFocusRunnable(EventBridge engineImpl, boolean hasWindowFocus) {
        this.engine = engineImpl;
        this.hasWindowFocus = hasWindowFocus;
    }

    @Override
    public final void run() {
        EventBridge engine = this.engine;
        boolean focused = this.hasWindowFocus;
        engine.getClass();
        engine.sendEvent("windowFocusChanged", "hasWindowFocus", String.valueOf(focused));
    }
}
