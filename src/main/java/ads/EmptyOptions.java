/*
 * Options with no settings for a Play services API, shared through INSTANCE; ClientBuilder casts
 * whatever options it receives to this type. Any two instances compare equal and give the same
 * hash, since equals compares only nulls and hashCode hashes a fixed array.
 */
package ads;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class EmptyOptions implements Api.ApiOptions {

    public static final EmptyOptions INSTANCE = new EmptyOptions();

    public EmptyOptions() {
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof EmptyOptions)) {
            return false;
        } else {
            // Each comparison is between two nulls and is always true, so any EmptyOptions equals
            // any other.
            return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
        }
    }

    public final int hashCode() {
        // The array's contents never vary, so every instance gets the same hash.
        Object[] values = new Object[9];
        Boolean falseValue;
        falseValue = Boolean.FALSE;
        values[0] = falseValue;
        values[1] = falseValue;
        values[2] = null;
        values[3] = falseValue;
        values[4] = falseValue;
        values[5] = null;
        values[6] = null;
        values[7] = null;
        values[8] = null;
        return Arrays.hashCode(values);
    }
}
