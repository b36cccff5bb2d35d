package transport;


import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * Runs on the transport's executor. It looks up the request's backend, decorates the event, then
 * runs a DispatchTask in the guard's critical section. The outcome goes to the callback: null
 * on success, otherwise the exception.
 */
public final class ScheduleTask implements Runnable {
    public final TransportContext request;
    public final EventInternal event;
    public final TransportScheduleCallback callback;
    public final DefaultTransport transport;

    public ScheduleTask(final DefaultTransport transport, final TransportContext request, final TransportScheduleCallback callback, final EventInternal event) {
        this.transport = transport;
        this.request = request;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public final void run() {
        try {
            TransportBackend backend = transport.backends.get(request.getBackendName());
            // An unregistered backend name is logged and handed to the callback as an
            // IllegalArgumentException rather than thrown.
            if (backend == null) {
                final String message = String.format("Transport backend '%s' is not registered", request.getBackendName());
                DefaultTransport.logger.warning(message);
                callback.onSchedule(new IllegalArgumentException(message));
            } else {
                EventInternal decoratedEvent = backend.decorate(event);
                transport.guard.runCriticalSection(new DispatchTask(transport, request, decoratedEvent));
                // Success is reported only after the critical section has returned.
                callback.onSchedule(null);
            }
        } catch (Exception e) {
            // Exceptions from lookup, decoration or dispatch are logged and passed to the callback
            // instead of escaping the executor thread.
            DefaultTransport.logger.warning("Error scheduling event " + e.getMessage());
            callback.onSchedule(e);
        }
    }
}
