package transport;

import java.util.concurrent.Executor;

import backend.BackendRegistry;
import factories.ObjectFactory;
import persistence.EventStore;
import providers.ValueProvider;
import scheduling.WorkScheduler;
import synchronization.SynchronizationGuard;

/**
 * Each get() builds a new DefaultTransport and calls get() on every provider at that moment.
 */
public final class TransportFactory implements ObjectFactory {

    public final ValueProvider<Executor> executors;

    public final ValueProvider<BackendRegistry> backends;

    public final ValueProvider<WorkScheduler> storage;

    public final ValueProvider<EventStore> clock;

    public final ValueProvider<SynchronizationGuard> dispatcher;

    public TransportFactory(
            ValueProvider executors,
            ValueProvider backends,
            AdPresenter storage,
            ValueProvider clock,
            ValueProvider dispatcher) {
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
