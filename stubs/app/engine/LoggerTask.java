// Stand-in for the ad SDK's GASS logger start-up task (not served): sets whether logging is on, makes the log client
// and lets logEvent go on.
package app.engine;

public final class LoggerTask implements Runnable {
    private final ClearcutLogger logger;

    // The SDK merges several tasks into this class; 0, the only one used, starts the logger.
    public LoggerTask(int task, ClearcutLogger logger) {
        this.logger = logger;
    }

    @Override
    public void run() {
        this.logger.enabled = this.logger.clientContext.loggingEnabled;
        ClearcutLogger.clearcutLogger = new LogClient(new LogClient.EventBuilder());
        ClearcutLogger.initialized.open();
    }
}
