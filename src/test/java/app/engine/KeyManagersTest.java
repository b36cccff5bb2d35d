/*
 * Exercises ChaCha20Poly1305KeyManager's template map, key creation, parsing and validation. Also
 * checks which types AesSivRegistration's static initialiser puts into KeyRegistry, depending on a
 * system property read at class load. registeredOnLoading loads the classes in a new class loader
 * so the initialiser runs again in each mode. It then reads that loader's private `registered` map
 * by reflection.
 */
package app.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;

public class KeyManagersTest {
    private final ChaCha20Poly1305KeyManager manager = new ChaCha20Poly1305KeyManager();

    @Test
    public void keyTemplatesAreTinkAndRawWithTheDefaultFormat() {
        Map<?, ?> templates = manager.keyTemplates();
        // Exactly two templates exist, and the returned map refuses changes.
        assertEquals(2, templates.size());
        KeyTemplateEntry tink = (KeyTemplateEntry) templates.get("CHACHA20_POLY1305");
        KeyTemplateEntry raw = (KeyTemplateEntry) templates.get("CHACHA20_POLY1305_RAW");
        // The two templates differ only in outputPrefixType; both share the one default format
        // instance.
        assertEquals(1, tink.outputPrefixType);
        assertEquals(3, raw.outputPrefixType);
        assertSame(ChaChaKeyFormat.defaultInstance(), tink.format);
        assertSame(ChaChaKeyFormat.defaultInstance(), raw.format);
        assertThrows(UnsupportedOperationException.class, () -> templates.clear());
    }

    @Test
    public void createKeyGivesVersion0AndFresh32RandomBytes() {
        ChaChaKey first = (ChaChaKey) manager.createKey(ChaChaKeyFormat.defaultInstance());
        ChaChaKey second = (ChaChaKey) manager.createKey(ChaChaKeyFormat.defaultInstance());
        assertEquals(0, first.version);
        assertEquals(32, first.keyValue.bytes.size());
        assertEquals(32, second.keyValue.bytes.size());
        // Each key gets fresh random bytes, so two 32-byte keys match only by a negligible chance.
        assertFalse(first.keyValue.bytes.equals(second.keyValue.bytes));
    }

    @Test
    public void parseKeyReadsAFormatAndValidateKeyTakesOnlyAFormat() {
        // an unknown varint field 1 = 5, skipped
        ProtoMessage format = manager.parseKey(ByteSequence.copyOf(new byte[]{8, 5}, 0, 2));
        // parseKey yields a format message rather than a key.
        assertTrue(format instanceof ChaChaKeyFormat);
        manager.validateKey(format);
        // validateKey casts its argument to a format, so passing a key fails with
        // ClassCastException.
        assertThrows(ClassCastException.class,
                () -> manager.validateKey(manager.createKey(ChaChaKeyFormat.defaultInstance())));
    }

    @Test
    public void loadingAesSivRegistrationRegistersWrapperAndManagerUnlessRestricted() throws Exception {
        // Unrestricted loading registers both the manager and the wrapper; restricted loading
        // registers only the wrapper.
        assertEquals(new TreeSet<>(Arrays.asList("AesSivManager", "AesSivWrapper")), registeredOnLoading(false));
        assertEquals(new TreeSet<>(Arrays.asList("AesSivWrapper")), registeredOnLoading(true));
        assertEquals("type.googleapis.com/google.crypto.tink.AesSivKey", AesSivRegistration.AES_SIV_TYPE_URL);
    }

    // Loads the classes afresh, so the static initialiser runs in the mode asked for.
    private static Set<String> registeredOnLoading(boolean restricted) throws Exception {
        // This is where the compiled classes live. With the platform loader as parent, app classes
        // are not delegated back to the test's loader and are defined afresh.
        URL classes = AesSivRegistration.class.getProtectionDomain().getCodeSource().getLocation();
        // The property must be set before loading, because the static initialiser reads it.
        System.setProperty("app.engine.restrictedMode", String.valueOf(restricted));
        try (URLClassLoader loader = new URLClassLoader(new URL[]{classes}, ClassLoader.getPlatformClassLoader())) {
            // initialize=true runs AesSivRegistration's static initialiser inside the new loader.
            Class.forName(AesSivRegistration.class.getName(), true, loader);
            // KeyRegistry must come from the same new loader. That copy is the one the fresh
            // initialiser filled; the test's own copy is untouched.
            Field field = loader.loadClass(KeyRegistry.class.getName()).getDeclaredField("registered");
            field.setAccessible(true);
            Map<?, ?> registered = (Map<?, ?>) field.get(null);
            Set<String> names = new TreeSet<>();
            for (Object type : registered.keySet()) {
                // The registry keys are classes. Their simple names go into a TreeSet so the
                // comparison ignores order.
                names.add(((Class<?>) type).getSimpleName());
            }
            return names;
        } finally {
            // The property is cleared so later tests do not see it.
            System.clearProperty("app.engine.restrictedMode");
        }
    }
}
