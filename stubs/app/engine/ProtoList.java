// Stand-in for protobuf-lite's Internal.ProtobufList as shaded in the ad SDK (not served under this name).
package app.engine;

import java.util.List;

public interface ProtoList<E> extends List<E> {
}
