/*
 * Contract for queueing an event for a transport context, with the outcome reported through the
 * callback rather than returned.
 */
package transport;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public interface EventScheduler {
    void schedule(EventInternal eventHolder, TransportContext transportContext, TransportScheduleCallback callback);
}
