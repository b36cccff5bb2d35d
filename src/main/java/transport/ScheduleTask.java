package transport;

import util.StringBuilders;

import backend.TransportBackend;
import listeners.ScheduleCallback;
import runtime.Event;
import runtime.EventValue;
import runtime.TransportContext;
import runtime.TransportContextValue;

/**
 * Runs on the transport's executor. It looks up the request's backend, decorates the event, then
 * runs a DispatchTask in the dispatcher's critical section. The outcome goes to the callback: null
 * on success, otherwise the exception.
 */
public final class ScheduleTask implements Runnable {
    public final TransportContext request;
    public final Event event;
    public final ScheduleCallback callback;
    public final DefaultTransport transport;

    public ScheduleTask(final DefaultTransport transport, final TransportContextValue request, final ScheduleCallback callback, final EventValue event) {
        this.transport = transport;
        this.request = request;
        this.callback = callback;
        this.event = event;
    }

    @Override
    public final void run() {
        DefaultTransport transport = this.transport;
        TransportContext request = this.request;
        ScheduleCallback callback = this.callback;
        Event event = this.event;
        try {
            TransportBackend backend = transport.backends.get(request.getBackendName());
            // An unregistered backend name is logged and handed to the callback as an
            // IllegalArgumentException rather than thrown.
            if (backend == null) {
                final String message = String.format("Transport backend '%s' is not registered", request.getBackendName());
                DefaultTransport.logger.warning(message);
                callback.onSchedule(new IllegalArgumentException(message));
            } else {
                EventValue decoratedEvent = backend.decorate(event);
                transport.dispatcher.runCriticalSection(new DispatchTask(transport, request, decoratedEvent));
                // Success is reported only after the critical section has returned.
                callback.onSchedule(null);
            }
        } catch (Exception e) {
            // Exceptions from lookup, decoration or dispatch are logged and passed to the callback
            // instead of escaping the executor thread.
            DefaultTransport.logger.warning(StringBuilders.of("Error scheduling event ").append(e.getMessage()).toString());
            callback.onSchedule(e);
        }
    }
}
