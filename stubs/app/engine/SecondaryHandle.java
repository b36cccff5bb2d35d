// Stand-in for a handle of the ad SDK that AppCallback holds (not served).
package app.engine;

public interface SecondaryHandle {
}
