/*
 * Event scheduler that hands each event to an executor instead of handling it on the caller's
 * thread. It holds the backends, work scheduler, event store and guard that the queued
 * ScheduleTask reads. That task looks up the backend and decorates the event, then persists it and
 * schedules upload work inside the guard, reporting the outcome to the callback.
 */
package transport;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class DefaultTransport implements EventScheduler {

    /**
     * The logger is named after TransportRuntime, so warnings from the scheduling tasks appear
     * under that name.
     */
    public static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());

    public final Executor executor;

    public final BackendRegistry backends;

    public final WorkScheduler workScheduler;

    public final EventStore eventStore;

    public final SynchronizationGuard guard;

    public DefaultTransport(
            Executor executor,
            BackendRegistry backends,
            WorkScheduler workScheduler,
            EventStore eventStore,
            SynchronizationGuard guard) {
        this.executor = executor;
        this.backends = backends;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }

    @Override
    public final void schedule(EventInternal event, TransportContext request, TransportScheduleCallback callback) {
        // Returns at once, so the callback is the only signal of success or failure.
        this.executor.execute(new ScheduleTask(this, request, callback, event));
    }
}
