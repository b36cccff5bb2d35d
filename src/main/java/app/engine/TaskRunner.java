package app.engine;

import android.content.Context;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.concurrent.Executor;

public final class TaskRunner implements TaskAdapter {
    public final Context context;
    public final ComponentFactory objectRunner;
    public final Executor lightweightExecutor;

    public TaskRunner(Context context, ComponentFactory objectRunner, LightweightExecutor lightweightExecutor) {
        this.context = context;
        this.objectRunner = objectRunner;
        this.lightweightExecutor = lightweightExecutor;
    }

    @Override // app.engine.TaskAdapter
    public final Object startTask(OperationSpec spec, OperationProcess process, CallbackSet callbacks) {
        TaskComponent objectFuture = this.objectRunner.create(new TaskInput(spec, process, callbacks.key), new TaskModule(new CallbackBridge(callbacks, 0), null), new SettingsHolder(process.settings));
        objectFuture.events().addListener(new RunnerListener((RemoteRunner) callbacks.runner), this.lightweightExecutor);
        ((BindingListener) callbacks.listener).attach(objectFuture.binding());
        return objectFuture.result();
    }

    @Override // app.engine.TaskAdapter
    public final void executeTask(OperationSpec operation, OperationProcess operationProcess, CallbackSet callbacks) throws TaskException {
        RemoteRunner operationRunner = (RemoteRunner) callbacks.runner;
        Context applicationContext = this.context;
        client.SdkParams sdkParams = ((RequestConfig) operation.holder.value).params;
        String configJson = operationProcess.config.toString();
        TaskListener userInitiatedCallback = (TaskListener) callbacks.listener;
        operationRunner.getClass();
        try {
            operationRunner.remote.execute(ObjectWrapper.wrap(applicationContext), sdkParams, configJson, userInitiatedCallback);
        } catch (Throwable e) {
            throw new TaskException(e);
        }
    }
}
