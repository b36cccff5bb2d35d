/*
 * Options type for a Google Play services API, holding no fields or state.
 */
package ads;

import com.google.android.gms.common.api.Api;

public final class ApiOptions implements Api.ApiOptions {
    public final boolean equals(Object other) {
        throw null;
    }

    public final int hashCode() {
        throw null;
    }
}
