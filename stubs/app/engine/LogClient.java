// Stand-in for the ad SDK's Clearcut log client (an ad service, not rebuilt): keeps the events it commits.
package app.engine;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class LogClient {
    public boolean available = true;
    public final EventBuilder logger;

    public LogClient(EventBuilder logger) {
        this.logger = logger;
    }

    public static class EventBuilder {
        public final List<Event> committed = new ArrayList<>();
        private byte[] payload;
        private int code;
        private int type;
        private Event prepared;

        public void putPayload(byte[] payload) {
            this.payload = payload;
        }

        public void putCode(int code) {
            this.code = code;
        }

        public void putType(int type) {
            this.type = type;
        }

        public void prepare() {
            this.prepared = new Event(this.payload, this.code, this.type);
        }

        // A remote call in the SDK.
        public void commit() throws RemoteException {
            // Only appends the last prepared event to the in-memory committed list, unlike the
            // SDK's remote call, so nothing leaves the process and no RemoteException is thrown.
            this.committed.add(this.prepared);
        }
    }

    public static final class Event {
        public final byte[] payload;
        public final int code;
        public final int type;

        Event(byte[] payload, int code, int type) {
            this.payload = payload;
            this.code = code;
            this.type = type;
        }
    }
}
