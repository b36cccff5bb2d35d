/*
 * Marker interface that narrows the Play services API client type for this package.
 */
package ads;

import com.google.android.gms.common.api.Api;

public interface Client extends Api.Client {
}
