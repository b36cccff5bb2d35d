// Stand-in for the ad SDK's action run against a remote service (not served).
package app.engine;

public interface ServiceAction {
    void registerPackage(RemoteService service);
}
