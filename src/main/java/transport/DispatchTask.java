package transport;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Runs inside the synchronization guard. It stores the event before scheduling work for the request,
 * and always returns null.
 */
public final class DispatchTask implements SynchronizationGuard.CriticalSection {
    public final TransportContext request;
    public final EventInternal event;
    public final DefaultTransport transport;

    public DispatchTask(DefaultTransport transport, TransportContext request, EventInternal event) {
        this.transport = transport;
        this.request = request;
        this.event = event;
    }

    @Override
    public final Object execute() {
        transport.eventStore.persist(request, event);
        transport.workScheduler.schedule(request, 1);
        return null;
    }
}
