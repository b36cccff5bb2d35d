/*
 * Sends logging events through a shared LogClient. The constructor queues a LoggerTask on the
 * context's executor. logEvent waits on the static condition variable before it reads the
 * per-instance enabled flag and the static client. Each event becomes a ClearcutEvent with the
 * package name, the timestamp and optional extra info and exception details, and is then
 * serialised and handed to the client.
 */
package app.engine;

import android.content.Context;
import android.os.ConditionVariable;
import android.os.RemoteException;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Random;

public final class ClearcutLogger {
    public static volatile Random random = null;
    public static final ConditionVariable initialized = new ConditionVariable();
    public static volatile LogClient clearcutLogger = null;
    public volatile Boolean enabled;
    public final LoggerContext clientContext;

    public ClearcutLogger(LoggerContext context) {
        this.clientContext = context;
        context.executor.execute(new LoggerTask(0, this));
    }

    public final void logEvent(int type, int code, long timestamp, String extraInfo, Exception exception) {
        try {
            // Blocks until the condition is opened; a null enabled flag would throw on unboxing,
            // and the outer catch then drops the event.
            initialized.block();
            if (this.enabled) {
                if (clearcutLogger == null) {
                    return;
                }
                MessageBuilder builder = ClearcutEvent.newBuilder();
                Context context = this.clientContext.context;
                String packageName = context.getPackageName();
                builder.ensureMutable();
                ClearcutEvent.setPackageName((ClearcutEvent) builder.instance, packageName);
                builder.ensureMutable();
                ClearcutEvent.setTimestamp((ClearcutEvent) builder.instance, timestamp);
                if (extraInfo != null) {
                    builder.ensureMutable();
                    ClearcutEvent.setExtraInfo((ClearcutEvent) builder.instance, extraInfo);
                }
                if (exception != null) {
                    StringWriter stringWriter = new StringWriter();
                    exception.printStackTrace(new PrintWriter(stringWriter));
                    String stackTrace = stringWriter.toString();
                    builder.ensureMutable();
                    ClearcutEvent.setStackTrace((ClearcutEvent) builder.instance, stackTrace);
                    String name = exception.getClass().getName();
                    builder.ensureMutable();
                    ClearcutEvent.setExceptionName((ClearcutEvent) builder.instance, name);
                }
                // The static client is read once into a local, so the same instance is checked and
                // used for the whole send.
                LogClient client = clearcutLogger;
                byte[] bytes = ((ClearcutEvent) builder.build()).toBytes();
                if (client == null) {
                    throw null;
                }
                // A code of -1 is sent as 0; other codes pass through unchanged.
                if (code == -1) {
                    code = 0;
                }
                try {
                    // Nothing is sent when the client is not available; the payload, code and type
                    // are set before prepare and commit.
                    if (client.available) {
                        client.logger.putPayload(bytes);
                        client.logger.putCode(code);
                        client.logger.putType(type);
                        client.logger.prepare();
                        client.logger.commit();
                    }
                } catch (RemoteException e) {
                    // Remote failures are logged under the GASS tag; any other exception reaches
                    // the outer catch and is discarded without a log.
                    Log.d("GASS", "Clearcut log failed", e);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
