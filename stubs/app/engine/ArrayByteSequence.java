// Stand-in for protobuf-lite's array-backed ByteString as shaded in the ad SDK (not served under this name).
package app.engine;

import com.google.protobuf.ByteString;

public final class ArrayByteSequence extends ByteSequence {
    ArrayByteSequence(ByteString bytes) {
        super(bytes);
    }
}
