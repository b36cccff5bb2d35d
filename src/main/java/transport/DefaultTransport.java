package transport;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import backend.BackendRegistry;
import listeners.ScheduleCallback;
import persistence.EventStore;
import runtime.EventValue;
import runtime.TransportContextValue;
import runtime.TransportRuntime;
import scheduling.WorkScheduler;
import synchronization.SynchronizationGuard;

/**
 * EventScheduler that does no scheduling work on the caller's thread. Results reach the caller
 * only through the callback.
 */
public final class DefaultTransport implements EventScheduler {

    public static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());

    public final Executor executor;

    public final BackendRegistry backends;

    public final WorkScheduler storage;

    public final EventStore clock;

    public final SynchronizationGuard dispatcher;

    public DefaultTransport(
            Executor executor,
            BackendRegistry backends,
            WorkScheduler storage,
            EventStore clock,
            SynchronizationGuard dispatcher) {
        this.executor = executor;
        this.backends = backends;
        this.storage = storage;
        this.clock = clock;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void schedule(EventValue event, TransportContextValue request, ScheduleCallback callback) {
        // Returns once the task is handed to the executor. Note that the event comes first here
        // but last in the ScheduleTask constructor.
        this.executor.execute(new ScheduleTask(this, request, callback, event));
    }
}
