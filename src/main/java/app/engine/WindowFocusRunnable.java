/*
 * Reports a window focus change to the event bridge when run, sending the flag as the string true
 * or false under hasWindowFocus.
 */
package app.engine;

public final class WindowFocusRunnable implements Runnable {
    public final EventBridge engine;
    public final boolean hasWindowFocus;

    public WindowFocusRunnable(EventBridge engine, boolean hasWindowFocus) {
        this.engine = engine;
        this.hasWindowFocus = hasWindowFocus;
    }

    @Override
    public final void run() {
        engine.getClass();
        engine.sendEvent("windowFocusChanged", "hasWindowFocus", String.valueOf(hasWindowFocus));
    }
}
