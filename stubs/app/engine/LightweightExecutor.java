// Stand-in for the ad SDK's lightweight background executor (not served): runs each task on a shared daemon thread pool.
package app.engine;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LightweightExecutor implements Executor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "lightweight");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void execute(Runnable task) {
        POOL.execute(task);
    }
}
