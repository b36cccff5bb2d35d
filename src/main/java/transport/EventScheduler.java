package transport;

import listeners.ScheduleCallback;
import runtime.EventValue;
import runtime.TransportContextValue;

/**
 * DefaultTransport implements this asynchronously and reports the outcome through the callback.
 */
public interface EventScheduler {
    void schedule(EventValue eventHolder, TransportContextValue transportContext, ScheduleCallback callback);
}
