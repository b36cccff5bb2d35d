package transport;

import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import javax.inject.Provider;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Each get() builds a new DefaultTransport and calls get() on every provider at that moment.
 */
public final class TransportFactory implements Factory {

    public final Provider<Executor> executors;

    public final Provider<BackendRegistry> backends;

    public final Provider<WorkScheduler> storage;

    public final Provider<EventStore> clock;

    public final Provider<SynchronizationGuard> dispatcher;

    public TransportFactory(
            Provider executors,
            Provider backends,
            AdPresenter storage,
            Provider clock,
            Provider dispatcher) {
        this.executors = executors;
        this.backends = backends;
        this.storage = storage;
        this.clock = clock;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object get() {
        // Provider values are passed in constructor order: executor, backends, storage, clock,
        // dispatcher.
        return new DefaultTransport(
                this.executors.get(),
                this.backends.get(),
                this.storage.get(),
                this.clock.get(),
                this.dispatcher.get());
    }
}
