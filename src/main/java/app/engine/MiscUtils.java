/*
 * Holds small helpers for unit conversion, empty-string checks and hex parsing.
 */
package app.engine;

import android.util.DisplayMetrics;

public final class MiscUtils {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Divides pixels by the display density and rounds to the nearest whole value, e.g. 300 px at
     * density 2.0 gives 150.
     */
    public static long pxToDp(double px, DisplayMetrics metrics) {
        float density = metrics.density;
        return Math.round(px / density);
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static byte[] hexToBytes(String hex) {
        int len = hex.length();
        if (len % 2 != 0) {
            throw new IllegalArgumentException("String must be of even-length");
        } else {
            byte[] bytes = new byte[len / 2];
            for (int i = 0; i < len; i += 2) {
                // Each pair of characters forms one byte, high digit first: "1f" gives 1 << 4 = 16
                // plus 15, so 31.
                bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                        + Character.digit(hex.charAt(i + 1), 16));
            }
            return bytes;
        }
    }
}
