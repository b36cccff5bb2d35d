// Stand-in for the ad SDK's protobuf-lite log-event message (not served): fields 1-5 in protobuf's wire format.
package app.engine;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ClearcutEvent extends LiteMessage {
    String packageName = "";
    long timestamp;
    String extraInfo = "";
    String stackTrace = "";
    String exceptionName = "";

    static {
        LiteMessage.registerDefault(ClearcutEvent.class, new ClearcutEvent());
    }

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(ClearcutEvent.class);
    }

    public static void setPackageName(ClearcutEvent event, String value) {
        event.packageName = value;
    }

    public static void setTimestamp(ClearcutEvent event, long value) {
        event.timestamp = value;
    }

    public static void setExtraInfo(ClearcutEvent event, String value) {
        event.extraInfo = value;
    }

    public static void setStackTrace(ClearcutEvent event, String value) {
        event.stackTrace = value;
    }

    public static void setExceptionName(ClearcutEvent event, String value) {
        event.exceptionName = value;
    }

    public byte[] toBytes() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream output = CodedOutputStream.newInstance(bytes);
        try {
            // proto3: fields left at their defaults are not written
            writeString(output, 1, this.packageName);
            if (this.timestamp != 0) {
                output.writeInt64(2, this.timestamp);
            }
            writeString(output, 3, this.extraInfo);
            writeString(output, 4, this.stackTrace);
            writeString(output, 5, this.exceptionName);
            output.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static void writeString(CodedOutputStream output, int field, String value) throws IOException {
        if (!value.isEmpty()) {
            output.writeString(field, value);
        }
    }

    @Override
    public Object dispatch(int method, LiteMessage message) {
        // Answers only new-mutable-instance; protobuf's generated dispatch also answers builder,
        // default instance, parser and message info.
        return method == NEW_MUTABLE_INSTANCE ? new ClearcutEvent() : null;
    }
}
