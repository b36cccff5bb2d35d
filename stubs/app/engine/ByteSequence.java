// Stand-in for protobuf-lite's ByteString as shaded in the ad SDK (not served under this name): holds protobuf's own.
package app.engine;

import com.google.protobuf.ByteString;

public class ByteSequence {
    public final ByteString bytes;

    ByteSequence(ByteString bytes) {
        this.bytes = bytes;
    }

    public static ArrayByteSequence copyOf(byte[] data, int offset, int length) {
        return new ArrayByteSequence(ByteString.copyFrom(data, offset, length));
    }
}
