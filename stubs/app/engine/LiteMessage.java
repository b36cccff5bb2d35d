// Stand-in for protobuf-lite's GeneratedMessageLite as shaded in the ad SDK (not served under this name): the registry of
// default instances and the dispatch each generated message implements, numbered as protobuf's MethodToInvoke + 1.
package app.engine;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LiteMessage implements ProtoMessage, Cloneable {
    static final int NEW_MUTABLE_INSTANCE = MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal() + 1;
    private static final Map<Class<?>, LiteMessage> DEFAULTS = new ConcurrentHashMap<>();

    public static void registerDefault(Class<?> type, LiteMessage instance) {
        DEFAULTS.put(type, instance);
    }

    static LiteMessage defaultInstance(Class<?> type) {
        LiteMessage instance = DEFAULTS.get(type);
        if (instance == null) {
            try {
                // Its static initialiser registers it.
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            instance = DEFAULTS.get(type);
        }
        return instance;
    }

    public abstract Object dispatch(int method, LiteMessage message);

    /**
     * A shallow clone shares repeated fields, while protobuf's builder merges into a fresh
     * instance.
     */
    LiteMessage copy() {
        try {
            return (LiteMessage) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
