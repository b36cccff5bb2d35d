// Stand-in for the ad SDK's RTB ad-loader adapter interface (not served).
package app.engine;

public interface TaskAdapter {
    Object startTask(OperationSpec spec, OperationProcess process, CallbackSet callbacks);

    void executeTask(OperationSpec spec, OperationProcess process, CallbackSet callbacks) throws TaskException;
}
