// Stand-in for the ad SDK's GASS logger context (not served): the app context, the executor and whether logging is on.
package app.engine;

import android.content.Context;

import java.util.concurrent.Executor;

public final class LoggerContext {
    public final Context context;
    public final Executor executor;
    public final boolean loggingEnabled;

    public LoggerContext(Context context, Executor executor, boolean loggingEnabled) {
        this.context = context;
        this.executor = executor;
        this.loggingEnabled = loggingEnabled;
    }
}
