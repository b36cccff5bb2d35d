// Stand-in for the ad SDK's ad-WebView event bridge (an ad service, not rebuilt): keeps the events sent, in order.
package app.engine;

import java.util.ArrayList;
import java.util.List;

public class EventBridge {
    public final List<String[]> sentEvents = new ArrayList<>();

    public void sendEvent(String name, String key, String value) {
        this.sentEvents.add(new String[]{name, key, value});
    }
}
