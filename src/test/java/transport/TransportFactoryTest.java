/*
 * Checks that a DefaultTransport from TransportFactory schedules an event off the caller's thread:
 * the backend decorates it, the store persists it inside the synchronization guard, a JobScheduler
 * job is queued for the backend, and the callback receives null or the failure. Backend, store and
 * guard are hand-made fakes that record into the test's lists and counter, and the executor only
 * queues runnables so the test decides when they run. schedule builds a fresh factory on each call
 * and then drains the queue.
 */
package transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransportFactoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<EventInternal> persisted = new ArrayList<>();
    private final List<Exception> results = new ArrayList<>();
    private final List<Runnable> queued = new ArrayList<>();
    private int guardRuns;
    private RuntimeException decorateFailure;

    /**
     * The proxy answers every call by copying its first argument as an event with decorated=yes
     * added, or throws decorateFailure when one is set.
     */
    private final TransportBackend backend = (TransportBackend) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {TransportBackend.class}, (p, m, a) -> {
                if (decorateFailure != null) throw decorateFailure;
                return ((EventInternal) a[0]).toBuilder().addMetadata("decorated", "yes").build();
            });
    private final EventStore store = (EventStore) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {EventStore.class}, (p, m, a) -> {
                // Records the event given to persist; every method answers 0, false or null
                // according to its return type.
                if (m.getName().equals("persist")) persisted.add((EventInternal) a[1]);
                return m.getReturnType() == long.class ? 0L : m.getReturnType() == boolean.class ? false : null;
            });
    private final SynchronizationGuard guard = new SynchronizationGuard() {
        @Override
        public <T> T runCriticalSection(CriticalSection<T> section) {
            // Counts entries and runs the section on the calling thread, so guardRuns tells
            // whether the critical section was entered.
            guardRuns++;
            return section.execute();
        }
    };

    private void schedule(String backendName) {
        // Only the backend name cct is known; any other name yields null.
        BackendRegistry registry = name -> name.equals("cct") ? backend : null;
        // Handed to the factory with the context and store fakes; the job it schedules is read
        // back from JobScheduler in the tests.
        AdPresenter workSchedulers = new AdPresenter(() -> context, () -> store,
                SchedulingConfigModule_ConfigFactory.create(TimeModule_UptimeClockFactory.create()));
        // The executor adds each runnable to queued instead of running it.
        TransportFactory factory = new TransportFactory(() -> (Executor) queued::add, () -> registry,
                workSchedulers, () -> store, () -> guard);
        EventInternal event = EventInternal.builder().setTransportName("log")
                .setEncodedPayload(new EncodedPayload(Encoding.of("proto"), new byte[] {1}))
                .setEventMillis(1).setUptimeMillis(2).build();
        TransportContext request = TransportContext.builder().setBackendName(backendName)
                .setPriority(Priority.DEFAULT).build();
        ((DefaultTransport) factory.get()).schedule(event, request, results::add);
        assertTrue(results.isEmpty()); // nothing runs on the caller's thread
        // Draining the queue runs the scheduling work, and only now do callbacks reach results.
        queued.forEach(Runnable::run);
    }

    @Test
    public void scheduleDecoratesPersistsAndSchedulesWork() {
        schedule("cct");
        // The persisted copy carries the backend's metadata, so decoration ran before persistence.
        assertEquals("yes", persisted.get(0).get("decorated"));
        assertEquals(1, guardRuns);
        JobInfo job = context.getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
        assertEquals("cct", job.getExtras().getString("backendName"));
        // The job extras name the backend and start at attempt 1.
        assertEquals(1, job.getExtras().getInt("attemptNumber"));
        assertEquals(1, results.size());
        // A null callback value means success.
        assertNull(results.get(0));
    }

    @Test
    public void failuresGoToTheCallback() {
        // An unknown backend name fails with IllegalArgumentException quoting the name.
        schedule("unknown");
        assertTrue(results.get(0) instanceof IllegalArgumentException);
        assertTrue(results.get(0).getMessage().contains("'unknown'"));

        // Both lists are cleared so the old runnable is not run again and results.get(0) belongs
        // to the new call.
        results.clear();
        queued.clear();
        decorateFailure = new IllegalStateException("boom");
        schedule("cct");
        // The exact exception reaches the callback once, and after a failed decoration nothing is
        // persisted, guarded or scheduled.
        assertSame(decorateFailure, results.get(0));
        assertEquals(1, results.size());
        assertTrue(persisted.isEmpty());
        assertEquals(0, guardRuns);
        // The empty job list also shows the unknown-backend run scheduled nothing.
        assertTrue(context.getSystemService(JobScheduler.class).getAllPendingJobs().isEmpty());
    }
}
