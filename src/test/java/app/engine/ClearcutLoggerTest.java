/*
 * Checks that ClearcutLogger.logEvent waits on the shared `initialized` gate until the logger task
 * given to the LoggerContext executor has run, then commits an event through the static
 * ClearcutLogger.clearcutLogger client. Each test reads the committed events back from that shared
 * client. decode turns an event's payload into a map from protobuf field number to value. The map
 * is ordered by field number.
 */
package app.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.RemoteException;
import com.google.protobuf.CodedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ClearcutLoggerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void logEventWaitsForTheLoggerTaskThenHandsTheEventToTheClient() throws Exception {
        // The executor only collects submitted tasks, so the test decides when the logger task
        // runs.
        List<Runnable> executor = new ArrayList<>();
        // Closing the shared gate makes logEvent block; a gate left open by an earlier test would
        // let the call through at once.
        ClearcutLogger.initialized.close();
        ClearcutLogger logger = new ClearcutLogger(new LoggerContext(context, executor::add, true));
        // logEvent runs on its own thread because it is expected to block until the task runs.
        Thread logging = new Thread(() -> logger.logEvent(7, -1, 1234L, "extra", new IllegalStateException("boom")));
        logging.start();
        // After 200 ms the thread must still be waiting and `enabled` still unset, which shows
        // that nothing was sent before the task ran.
        logging.join(200);
        assertTrue(logging.isAlive());
        assertNull(logger.enabled);

        // The captured task is the only one submitted; running it sets `enabled` and releases the
        // waiting thread.
        executor.get(0).run();
        logging.join(5000);
        assertFalse(logging.isAlive());
        assertTrue(logger.enabled);
        LogClient.Event event = ClearcutLogger.clearcutLogger.logger.committed.get(0);
        // The code passed in was -1, but the committed event carries 0.
        assertEquals(0, event.code);
        assertEquals(7, event.type);
        // Payload fields: 1 is the package name, 2 the time, 3 the extra text, 4 the stack trace
        // text and 5 the exception's class name.
        Map<Integer, Object> fields = decode(event.payload);
        assertEquals(context.getPackageName(), fields.get(1));
        assertEquals(1234L, fields.get(2));
        assertEquals("extra", fields.get(3));
        // Only the start of the trace is compared, because the frame lines depend on where the
        // exception was built.
        assertTrue(((String) fields.get(4)).startsWith("java.lang.IllegalStateException: boom\n\tat app.engine."));
        assertEquals("java.lang.IllegalStateException", fields.get(5));
    }

    @Test
    public void logEventKeepsTheCodeLeavesOutWhatIsNotGivenAndSendsNothingWhenOffOrUnavailable() throws Exception {
        // With the inline executor the task runs during construction, so nothing blocks. The null
        // extra and throwable leave out fields 3 to 5, and the TreeMap prints the remaining keys
        // in order.
        start(true).logEvent(1, 5, 9L, null, null);
        LogClient.Event event = ClearcutLogger.clearcutLogger.logger.committed.get(0);
        assertEquals(5, event.code);
        assertEquals("[1, 2]", decode(event.payload).keySet().toString());

        // This check reads the client in place after this start, so with logging disabled its list
        // must stay empty.
        start(false).logEvent(1, 5, 9L, null, null);
        assertTrue(ClearcutLogger.clearcutLogger.logger.committed.isEmpty());

        ClearcutLogger logger = start(true);
        // Marking the client unavailable after start stops sending even though logging is enabled.
        ClearcutLogger.clearcutLogger.available = false;
        logger.logEvent(1, 5, 9L, null, null);
        assertTrue(ClearcutLogger.clearcutLogger.logger.committed.isEmpty());
    }

    @Test
    public void aRemoteExceptionIsLogged() {
        ClearcutLogger logger = start(true);
        RemoteException failure = new RemoteException("gone");
        // The swapped-in client throws a checked RemoteException from commit. logEvent must catch
        // it and log it under tag "GASS", because this test method declares no exception.
        ClearcutLogger.clearcutLogger = new LogClient(new LogClient.EventBuilder() {
            @Override
            public void commit() throws RemoteException {
                throw failure;
            }
        });
        logger.logEvent(1, 5, 9L, null, null);
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("GASS").get(0);
        assertEquals("Clearcut log failed", item.msg);
        assertEquals(failure, item.throwable);
    }

    /**
     * Runnable::run executes the logger task inline, so the returned logger is already set up.
     */
    private ClearcutLogger start(boolean enabled) {
        return new ClearcutLogger(new LoggerContext(context, Runnable::run, enabled));
    }

    /**
     * A tag holds the field number in its upper bits and the wire type in its low three bits. For
     * example, tag 16 is field 2 with type 0. Type 0 is read as a varint long; any other type is
     * read as a length-delimited string.
     */
    private static Map<Integer, Object> decode(byte[] payload) throws IOException {
        Map<Integer, Object> fields = new TreeMap<>();
        CodedInputStream input = CodedInputStream.newInstance(payload);
        // readTag returns 0 at the end of input, which ends the loop.
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
            fields.put(tag >>> 3, (tag & 7) == 0 ? (Object) input.readInt64() : input.readString());
        }
        return fields;
    }
}
