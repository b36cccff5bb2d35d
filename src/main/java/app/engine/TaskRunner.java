/*
 * Starts or runs tasks from an operation spec, a process and a callback set. startTask builds a
 * component from these inputs and connects it before returning its result: its events go to a
 * RunnerListener on the lightweight executor, and its binding goes to the callback listener.
 * executeTask skips the component and passes the context, the SDK parameters and the config string
 * straight to the remote runner.
 */
package app.engine;

import android.content.Context;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.concurrent.Executor;

public final class TaskRunner implements TaskAdapter {
    public final Context context;
    public final ComponentFactory componentFactory;
    public final Executor lightweightExecutor;

    public TaskRunner(Context context, ComponentFactory componentFactory, LightweightExecutor lightweightExecutor) {
        this.context = context;
        this.componentFactory = componentFactory;
        this.lightweightExecutor = lightweightExecutor;
    }

    @Override // app.engine.TaskAdapter
    public final Object startTask(OperationSpec spec, OperationProcess process, CallbackSet callbacks) {
        // The callback set's key goes into the task input, and the process settings are wrapped
        // for the component.
        TaskComponent component = this.componentFactory.create(new TaskInput(spec, process, callbacks.key), new TaskModule(new CallbackBridge(callbacks, 0), null), new SettingsHolder(process.settings));
        component.events().addListener(new RunnerListener((RemoteRunner) callbacks.runner), this.lightweightExecutor);
        ((BindingListener) callbacks.listener).attach(component.binding());
        return component.result();
    }

    @Override // app.engine.TaskAdapter
    public final void executeTask(OperationSpec operation, OperationProcess operationProcess, CallbackSet callbacks) throws TaskException {
        RemoteRunner operationRunner = (RemoteRunner) callbacks.runner;
        Context applicationContext = this.context;
        client.SdkParams sdkParams = ((RequestConfig) operation.holder.value).params;
        String configJson = operationProcess.config.toString();
        TaskListener userInitiatedCallback = (TaskListener) callbacks.listener;
        // Calling getClass throws NullPointerException here if the runner is null, before any
        // remote call is made.
        operationRunner.getClass();
        try {
            operationRunner.remote.execute(ObjectWrapper.wrap(applicationContext), sdkParams, configJson, userInitiatedCallback);
        } catch (Throwable e) {
            // Any throwable from the remote call, unchecked ones included, is rethrown wrapped in
            // TaskException.
            throw new TaskException(e);
        }
    }
}
