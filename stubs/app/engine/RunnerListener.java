// Stand-in for the ad SDK's listener of a task's events (not served): marks the runner's events done.
package app.engine;

public final class RunnerListener implements Runnable {
    private final RemoteRunner runner;

    public RunnerListener(RemoteRunner runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        this.runner.eventsDone = true;
    }
}
