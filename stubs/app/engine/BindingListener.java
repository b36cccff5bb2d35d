// Stand-in for the ad SDK's listener given a task component's binding (not served).
package app.engine;

public interface BindingListener {
    void attach(Object binding);
}
