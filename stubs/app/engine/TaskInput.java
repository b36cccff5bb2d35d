// Stand-in for the ad SDK's task component input module (not served).
package app.engine;

public final class TaskInput {
    public final OperationSpec spec;
    public final OperationProcess process;
    public final Object key;

    public TaskInput(OperationSpec spec, OperationProcess process, Object key) {
        this.spec = spec;
        this.process = process;
        this.key = key;
    }
}
