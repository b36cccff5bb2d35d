/*
 * Loads the public suffix list once for the class and checks findMatchedRule directly against its
 * raw bytes. rule turns labels into UTF-8 byte arrays, using the shared WILDCARD_LABEL array for
 * "*", and matches from the given label index to the end of the name.
 */
package publicsuffix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

public class PublicSuffixDatabaseTest {
    private static final PublicSuffixDatabase db = new PublicSuffixDatabase();

    @BeforeClass
    public static void read() throws Exception {
        // Read once for all tests; a latch count of 0 in the first test shows the read finished.
        db.readTheList();
    }

    private static String rule(int from, String... labels) {
        byte[][] bytes = new byte[labels.length][];
        for (int i = 0; i < labels.length; i++) {
            bytes[i] = labels[i].equals("*") ? PublicSuffixDatabase.WILDCARD_LABEL : labels[i].getBytes(StandardCharsets.UTF_8);
        }
        return PublicSuffixDatabase.findMatchedRule(db.publicSuffixListBytes, bytes, from);
    }

    @Test
    public void readsTheListAndFindsTheRule() {
        assertEquals(0, db.readCompleteLatch.getCount());
        // Matching starts at label index 2, so www and example are ignored and com.au is found.
        assertEquals("com.au", rule(2, "www", "example", "com", "au"));
        assertEquals("*.ck", rule(0, "*", "ck"));  // a wildcard, and its exception
        // Exceptions live in a separate byte list and are searched with the same method.
        assertEquals("www.ck", PublicSuffixDatabase.findMatchedRule(db.publicSuffixExceptionListBytes,
                new byte[][] {"www".getBytes(StandardCharsets.UTF_8), "ck".getBytes(StandardCharsets.UTF_8)}, 0));
        assertEquals("co.uk", rule(1, "shop", "co", "uk"));
    }

    @Test
    public void findMatchedRuleMatchesWholeRulesOnly() {
        assertEquals("*.0emm.com", rule(0, "*", "0emm", "com"));  // the first rule
        assertEquals("\ud55c\uad6d", rule(0, "\ud55c\uad6d"));  // the last rule
        assertEquals("com", rule(1, "example", "com"));
        // From index 0 the whole name shop.co.uk would have to be a rule; co.uk matches only from
        // index 1.
        assertNull(rule(0, "shop", "co", "uk"));
        assertNull(rule(0, "comx"));   // com is a prefix of it
        assertNull(rule(0, "ck"));     // only *.ck is a rule
        assertNull(rule(0, "*"));      // before every rule
        assertNull(rule(0, "\uffff")); // after every rule
    }
}
