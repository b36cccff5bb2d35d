// Stand-in for Tink's random-bytes helper as shaded in the ad SDK (not served).
package app.engine;

import java.security.SecureRandom;

public final class RandomBytes {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] generate(int size) {
        byte[] bytes = new byte[size];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
