/*
 * Checks ObjectIdentifierKey equality, hashing and text, which are built from a class plus an
 * identifier's bytes. Also checks that WindowFocusRunnable forwards its focus flag to an
 * EventBridge.
 */
package app.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class EngineUtilsTest {
    @Test
    public void objectIdentifierKeyEqualityHashAndText() {
        ObjectIdentifierKey key = new ObjectIdentifierKey(String.class, new ObjectIdentifier(new byte[]{10, 11}));
        ObjectIdentifierKey same = new ObjectIdentifierKey(String.class, new ObjectIdentifier(new byte[]{10, 11}));
        assertEquals(key, same);
        assertEquals(key.hashCode(), same.hashCode());
        assertNotEquals(key, new ObjectIdentifierKey(Integer.class, new ObjectIdentifier(new byte[]{10, 11})));
        // Keys with the same class but different identifier bytes are unequal.
        assertNotEquals(key, new ObjectIdentifierKey(String.class, new ObjectIdentifier(new byte[]{10})));
        // A string equal to the key's text is still not equal; equality needs another key.
        assertNotEquals(key, "String, object identifier: 0a0b");
        // The text is the class's simple name followed by the bytes as lowercase hex, so bytes 10
        // and 11 give "0a0b".
        assertEquals("String, object identifier: 0a0b", key.toString());
    }

    @Test
    public void windowFocusRunnableSendsTheFlag() {
        EventBridge bridge = new EventBridge();
        new WindowFocusRunnable(bridge, true).run();
        new WindowFocusRunnable(bridge, false).run();
        // The flag is sent as the text "true" or "false" inside a name, key, value triple, in the
        // order the runnables ran.
        assertArrayEquals(new String[]{"windowFocusChanged", "hasWindowFocus", "true"}, bridge.sentEvents.get(0));
        assertArrayEquals(new String[]{"windowFocusChanged", "hasWindowFocus", "false"}, bridge.sentEvents.get(1));
    }
}
