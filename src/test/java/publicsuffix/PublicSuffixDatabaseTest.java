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
        assertEquals("www.ck", PublicSuffixDatabase.findMatchedRule(db.publicSuffixExceptionListBytes,
                new byte[][] {"www".getBytes(StandardCharsets.UTF_8), "ck".getBytes(StandardCharsets.UTF_8)}, 0));
        assertEquals("co.uk", rule(1, "shop", "co", "uk"));
    }

    @Test
    public void findMatchedRuleMatchesWholeRulesOnly() {
        assertEquals("*.ck", rule(0, "*", "ck"));  // the first rule, and a wildcard
        assertEquals("uk", rule(2, "shop", "co", "uk"));  // the last rule
        assertEquals("com", rule(1, "example", "com"));
        assertNull(rule(0, "shop", "co", "uk"));
        assertNull(rule(0, "co"));     // a prefix of co.uk and com
        assertNull(rule(0, "comx"));   // com is a prefix of it
        assertNull(rule(0, "ck"));
        assertNull(rule(0, "a"));      // before every rule
        assertNull(rule(0, "zz"));     // after every rule
    }
}
