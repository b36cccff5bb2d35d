package ads;

import api.Api;

/**
 * Adds nothing to Api.Client.
 */
public interface Client extends Api.Client {
}
