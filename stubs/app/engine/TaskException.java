// Stand-in for the ad SDK's adapter exception on the RTB load path (not served).
package app.engine;

public final class TaskException extends Exception {
    public TaskException(Throwable cause) {
        super(cause);
    }
}
