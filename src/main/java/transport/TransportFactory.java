/*
 * Dependency factory that builds a DefaultTransport from five providers and resolves each one anew
 * on every get call. The work scheduler comes from an AdPresenter in its scheduler role, whose get
 * turns a context, event store and config into a JobInfoScheduler.
 */
package transport;

import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import javax.inject.Provider;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class TransportFactory implements Factory {

    public final Provider<Executor> executors;

    public final Provider<BackendRegistry> backends;

    public final Provider<WorkScheduler> workScheduler;

    public final Provider<EventStore> eventStore;

    public final Provider<SynchronizationGuard> guard;

    public TransportFactory(
            Provider executors,
            Provider backends,
            AdPresenter workScheduler,
            Provider eventStore,
            Provider guard) {
        this.executors = executors;
        this.backends = backends;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }

    @Override
    public final Object get() {
        // Provider values are passed in constructor order: executor, backends, work scheduler, event
        // store, guard.
        return new DefaultTransport(
                this.executors.get(),
                this.backends.get(),
                this.workScheduler.get(),
                this.eventStore.get(),
                this.guard.get());
    }
}
