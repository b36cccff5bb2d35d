// Stand-in for Tink's immutable byte-string value (an object identifier) as shaded in the ad SDK (not served).
package app.engine;

import java.util.Arrays;

public final class ObjectIdentifier {
    private final byte[] data;

    public ObjectIdentifier(byte[] data) {
        this.data = data.clone();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ObjectIdentifier && Arrays.equals(((ObjectIdentifier) obj).data, this.data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.data);
    }

    @Override
    public String toString() {
        StringBuilder hex = new StringBuilder();
        for (byte b : this.data) {
            hex.append(MiscUtils.HEX_DIGITS[(b >> 4) & 15]).append(MiscUtils.HEX_DIGITS[b & 15]);
        }
        return hex.toString();
    }
}
