// Stand-in for the ad SDK's (Dagger) factory of task components (not served).
package app.engine;

public interface ComponentFactory {
    TaskComponent create(TaskInput input, TaskModule module, SettingsHolder settings);
}
