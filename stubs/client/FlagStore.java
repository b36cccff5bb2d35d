// Stand-in for the Google Mobile Ads SDK's feature-flag store (not served): the values set in it (the SDK's
// configuration), else each flag's default.
package client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.engine.Flags;

public final class FlagStore {
    public final Map<Flags.Flag, Object> values = new ConcurrentHashMap<>();

    public Object read(Flags.Flag flag) {
        Object value = values.get(flag);
        return value != null ? value : flag.defaultValue;
    }
}
