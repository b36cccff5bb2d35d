// Stand-in for the ad SDK's ad-response configuration (not served): its settings and its JSON config.
package app.engine;

import org.json.JSONObject;

public final class OperationProcess {
    public final Object settings;
    public final JSONObject config;

    public OperationProcess(Object settings, JSONObject config) {
        this.settings = settings;
        this.config = config;
    }
}
