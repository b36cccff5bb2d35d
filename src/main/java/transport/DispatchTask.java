package transport;

import runtime.Event;
import runtime.TransportContext;

import synchronization.SynchronizationGuard;

/**
 * Runs inside the dispatcher's guard. It stores the event before scheduling work for the request,
 * and always returns null.
 */
public final class DispatchTask implements SynchronizationGuard.CriticalSection {
    public final TransportContext request;
    public final Event event;
    public final DefaultTransport transport;

    public DispatchTask(DefaultTransport transport, TransportContext request, Event event) {
        this.transport = transport;
        this.request = request;
        this.event = event;
    }

    @Override
    public final Object call() {
        DefaultTransport transport = this.transport;
        TransportContext request = this.request;
        Event event = this.event;
        transport.clock.persist(request, event);
        transport.storage.schedule(request, 1);
        return null;
    }
}
