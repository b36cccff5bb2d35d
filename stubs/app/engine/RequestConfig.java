// Stand-in for the ad SDK's request configuration (not served).
package app.engine;

import client.SdkParams;

public final class RequestConfig {
    public final SdkParams params;

    public RequestConfig(SdkParams params) {
        this.params = params;
    }
}
