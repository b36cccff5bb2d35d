// Stand-in for protobuf-lite's ProtobufArrayList as shaded in the ad SDK (not served under this name).
package app.engine;

import java.util.ArrayList;

public final class ProtoArrayList<E> extends ArrayList<E> implements ProtoList<E> {
    /**
     * Mutable here, unlike protobuf's immutable empty list.
     */
    public static final ProtoArrayList EMPTY = new ProtoArrayList();
}
