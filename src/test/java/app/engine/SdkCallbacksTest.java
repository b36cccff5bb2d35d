/*
 * Tests SDK glue under Robolectric: AppCallback in its roles, OfflineDatabaseCallback running a
 * database operation and logging failures under tag "Ads", and TelemetryCreator reading a
 * SafeParcel. It also covers TaskRunner starting and executing tasks through a RemoteRunner, and
 * the MiscUtils helpers. Calls are recorded in the shared `seen` list, whose order each test
 * compares.
 */
package app.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import androidx.concurrent.futures.ResolvableFuture;
import client.SdkParams;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.ObjectWrapper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkCallbacksTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> seen = new ArrayList<>();

    @Test
    public void appCallbackInEachRole() {
        // With a consumer and a runnable, onResult passes the value on and onError only runs the
        // runnable.
        AppCallback callback = new AppCallback(seen::add, () -> seen.add("failed"));
        callback.onResult("value");
        callback.onError(new Exception("lost"));
        // With a context and key URI, registerPackage hands the wrapped context, the key URI and
        // the package name to the given registrar.
        new AppCallback(context, "key-uri").registerPackage((wrapper, keyUri, packageName) ->
                seen.addAll(Arrays.asList(ObjectWrapper.<Object>unwrap(wrapper), keyUri, packageName)));
        assertEquals(Arrays.asList("value", "failed", context, "key-uri", context.getPackageName()), seen);
    }

    @Test
    public void offlineDatabaseCallbackRunsTheOperationAndLogsFailures() {
        // A null path creates an in-memory database.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        new OfflineDatabaseCallback(given -> given.execSQL("CREATE TABLE signals(value TEXT)")).onResult(db);
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "signals"));
        // An exception from the operation is caught and logged with its message, not rethrown.
        new OfflineDatabaseCallback(given -> {
            throw new IllegalStateException("locked");
        }).onResult(db);
        // onError never calls the operation; it only logs the error's message.
        new OfflineDatabaseCallback(given -> seen.add(given)).onError(new Exception("no disk"));
        assertTrue(seen.isEmpty());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Ads");
        assertEquals("Error executing function on offline signal database: locked", logs.get(0).msg);
        assertEquals("Failed to get offline signal database: no disk", logs.get(1).msg);
    }

    @Test
    public void telemetryCreatorReadsFields2To6SkipsUnknownOnesAndMakesArrays() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, "23.6.0", false);
        SafeParcelWriter.writeInt(parcel, 3, 231);
        // Field 9 is unknown and sits between fields 3 and 4. The reader must skip it and still
        // read the fields after it.
        SafeParcelWriter.writeLong(parcel, 9, 77L);
        SafeParcelWriter.writeInt(parcel, 4, 12);
        SafeParcelWriter.writeBoolean(parcel, 5, true);
        SafeParcelWriter.writeBoolean(parcel, 6, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        TelemetryData data = (TelemetryData) new TelemetryCreator().createFromParcel(parcel);
        assertEquals("23.6.0", data.versionString);
        assertEquals(231, data.buddyApkVersion);
        assertEquals(12, data.clientJarVersion);
        assertTrue(data.isClientJar);
        assertFalse(data.isLiteSdk);
        // newArray returns an empty array of the requested length.
        assertEquals(2, ((TelemetryData[]) new TelemetryCreator().newArray(2)).length);
    }

    @Test
    public void telemetryCreatorRefusesAFieldRunningPastTheEnd() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 3, 231);
        // The int just before start is the object's size. Overwriting it with 4 ends the object
        // inside field 3, whose header and value take 8 bytes, so reading must throw
        // ParseException.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(4); // the object's size: shorter than its field
        parcel.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> new TelemetryCreator().createFromParcel(parcel));
    }

    @Test
    public void startTaskCreatesTheComponentListensForItsEventsAndReturnsItsResult() {
        ResolvableFuture<Object> events = ResolvableFuture.create();
        // The remote is null here; only the runner's eventsDone flag is read.
        RemoteRunner runner = new RemoteRunner(null);
        CallbackSet callbacks = new CallbackSet("key", runner, (BindingListener) seen::add);
        OperationSpec spec = new OperationSpec(new RequestConfig(new SdkParams()));
        OperationProcess process = new OperationProcess("settings", new JSONObject());
        List<Runnable> executed = new ArrayList<>();
        // The factory records what it receives: the spec, process and key from the input, the
        // callbacks reached through module.bridge, and the settings text.
        TaskRunner taskRunner = new TaskRunner(context, (input, module, settings) -> {
            seen.addAll(Arrays.asList(input.spec, input.process, input.key, module.bridge.callbacks, settings.settings));
            return new TaskComponent() {
                public ResolvableFuture<Object> events() {
                    return events;
                }

                public Object binding() {
                    return "binding";
                }

                public Object result() {
                    return "ad";
                }
            };
        }, new LightweightExecutor() {
            @Override
            public void execute(Runnable task) {
                executed.add(task);
            }
        });
        // startTask returns the component's result. The trailing "binding" in `seen` shows the
        // component's binding was passed to the BindingListener after the factory ran.
        assertEquals("ad", taskRunner.startTask(spec, process, callbacks));
        assertEquals(Arrays.asList(spec, process, "key", callbacks, "settings", "binding"), seen);
        // Nothing is scheduled while the events future is pending.
        assertTrue(executed.isEmpty());
        // Completing the events future queues one task; running it marks the runner's events as
        // done.
        events.set(null);
        executed.get(0).run();
        assertTrue(runner.eventsDone);
    }

    @Test
    public void executeTaskCallsTheRemoteRunnerAndWrapsAnyFailure() throws Exception {
        SdkParams params = new SdkParams();
        OperationSpec spec = new OperationSpec(new RequestConfig(params));
        OperationProcess process = new OperationProcess(null, new JSONObject().put("unit", "banner"));
        TaskListener listener = new TaskListener() {
        };
        // The factory is null because executeTask does not use it.
        TaskRunner taskRunner = new TaskRunner(context, null, new LightweightExecutor());
        taskRunner.executeTask(spec, process, new CallbackSet(null, new RemoteRunner((wrapper, sdkParams, json, taskListener) ->
                seen.addAll(Arrays.asList(ObjectWrapper.unwrap(wrapper), sdkParams, json, taskListener))), listener));
        // The remote receives the wrapped context, the SdkParams from the spec's RequestConfig,
        // the process JSON as text, and the listener.
        assertEquals(Arrays.asList(context, params, "{\"unit\":\"banner\"}", listener), seen);

        RemoteException failure = new RemoteException("dead");
        CallbackSet failing = new CallbackSet(null, new RemoteRunner((wrapper, sdkParams, json, taskListener) -> {
            throw failure;
        }), listener);
        // A RemoteException from the remote surfaces as a TaskException whose cause is that same
        // instance.
        assertSame(failure, assertThrows(TaskException.class, () -> taskRunner.executeTask(spec, process, failing)).getCause());
    }

    @Test
    public void miscUtilsConvertsChecksAndDecodes() {
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.density = 1.5f;
        // Pixels are divided by density and rounded: 30 / 1.5 = 20, and 31 / 1.5 ≈ 20.67 gives 21,
        // not 20.
        assertEquals(20, MiscUtils.pxToDp(30, metrics));
        assertEquals(21, MiscUtils.pxToDp(31, metrics));
        assertTrue(MiscUtils.isNullOrEmpty(null));
        assertTrue(MiscUtils.isNullOrEmpty(""));
        // Whitespace counts as content.
        assertFalse(MiscUtils.isNullOrEmpty(" "));
        // Hex digits of either case are read in pairs, so "Ff" becomes 0xff; an odd length like
        // "abc" is rejected.
        assertArrayEquals(new byte[]{0x0a, (byte) 0xff, 0}, MiscUtils.hexToBytes("0aFf00"));
        assertThrows(IllegalArgumentException.class, () -> MiscUtils.hexToBytes("abc"));
    }
}
