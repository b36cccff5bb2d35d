// Stand-in for the ad SDK's failure hook (not served).
package app.engine;

public interface FailureHandler {
    void handleFailure();
}
