// Stand-in for Tink's key registry as shaded in the ad SDK (not served): holds the wrappers and key managers registered.
package app.engine;

import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class KeyRegistry {
    static final Map<Class<?>, Object> registered = new ConcurrentHashMap<>();

    public static void registerWrapper(AesSivWrapper wrapper) throws GeneralSecurityException {
        registered.putIfAbsent(AesSivWrapper.class, wrapper);
    }

    public static void registerManager(AesSivManager manager) throws GeneralSecurityException {
        // Never throws here; Tink throws when another class already holds that slot.
        registered.putIfAbsent(AesSivManager.class, manager);
    }
}
