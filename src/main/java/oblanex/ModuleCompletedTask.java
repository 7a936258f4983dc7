/*
 * A remote call that tells the pack service a module in a session has completed; it runs when its
 * ServiceCall executes. It sends session_id and module_name in a Bundle. It hands callback to a
 * ModuleCompletedCallback together with sessionId, moduleName and errorCode, so the reply can be
 * matched to this module.
 */
package oblanex;

import android.os.Bundle;
import android.os.RemoteException;

import internal.RemoteService;
import internal.ServiceCall;
import app.task.BlockingTaskListener;

public final class ModuleCompletedTask extends ServiceCall {
    public final PackServiceClient service;
    public final int sessionId;
    public final String moduleName;
    public final BlockingTaskListener callback;
    public final int errorCode;

    public ModuleCompletedTask(PackServiceClient packServiceClient, BlockingTaskListener task, int sessionId, String moduleName, BlockingTaskListener callback, int errorCode) {
        super(task);
        this.service = packServiceClient;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public final void execute() {
        try {
            PackServiceClient client = this.service;
            RemoteService remoteService = client.connection.service;
            String packageName = client.packageName;
            int sessionId = this.sessionId;
            String moduleName = this.moduleName;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", sessionId);
            bundle.putString("module_name", moduleName);
            remoteService.notifyModuleCompleted(packageName, bundle, PackServiceClient.createExtraBundle(), new ModuleCompletedCallback(this.service, this.callback, this.sessionId, this.moduleName, this.errorCode));
        } catch (RemoteException e) {
            // A RemoteException is only logged; callback is not failed here.
            PackServiceClient.logger.logException(e, "notifyModuleCompleted");
        }
    }
}
