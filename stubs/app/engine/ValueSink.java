// Stand-in for the ad SDK's value consumer (not served).
package app.engine;

public interface ValueSink {
    void accept(Object value);
}
