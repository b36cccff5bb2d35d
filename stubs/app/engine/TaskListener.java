// Stand-in for the ad SDK's remote load callback handed to an RTB adapter (not served).
package app.engine;

public interface TaskListener {
}
