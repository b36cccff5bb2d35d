// Stand-in for the ad SDK's client singletons and their feature-flag store (not served): a flag reads as what was
// stored for it, Boolean.FALSE (off) when nothing was.
package client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ClientSingletons {
    public static final ClientSingletons INSTANCE = new ClientSingletons();
    public final FlagStore flagStore = new FlagStore();

    public static final class FlagStore {
        public final Map<Object, Object> values = new ConcurrentHashMap<>();

        public Object read(Object flag) {
            return this.values.getOrDefault(flag, Boolean.FALSE);
        }
    }
}
