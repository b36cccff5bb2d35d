// Stand-in for Tink's ChaCha20Poly1305KeyFormat protobuf-lite message (not served under this name): it has no fields,
// so parsing reads the wire format with protobuf's CodedInputStream and skips what it finds.
package app.engine;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

public final class ChaChaKeyFormat implements ProtoMessage {
    private static final ChaChaKeyFormat DEFAULT_INSTANCE = new ChaChaKeyFormat();

    public static ChaChaKeyFormat defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ChaChaKeyFormat parse(ByteSequence data, ParseRegistry registry) {
        CodedInputStream input = data.bytes.newCodedInput();
        try {
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                input.skipField(tag);
            }
        } catch (IOException e) {
            // Protobuf's parseFrom throws InvalidProtocolBufferException, a checked IOException,
            // instead.
            throw new IllegalArgumentException("Invalid ChaCha20Poly1305 key format", e);
        }
        return new ChaChaKeyFormat();
    }
}
