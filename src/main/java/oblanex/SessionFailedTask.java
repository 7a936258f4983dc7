/*
 * A remote call that reports a session as failed to the pack service. It sends a Bundle holding
 * only session_id and passes callback to a PackServiceCallback for the reply.
 */
package oblanex;

import android.os.Bundle;
import android.os.RemoteException;

import internal.RemoteService;
import internal.ServiceCall;
import app.task.BlockingTaskListener;

public final class SessionFailedTask extends ServiceCall {
    public final PackServiceClient service;
    public final int sessionId;
    public final BlockingTaskListener callback;

    public SessionFailedTask(PackServiceClient packServiceClient, BlockingTaskListener task, int sessionId, BlockingTaskListener callback) {
        super(task);
        this.service = packServiceClient;
        this.sessionId = sessionId;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        try {
            PackServiceClient client = this.service;
            RemoteService remoteService = client.connection.service;
            String packageName = client.packageName;
            int sessionId = this.sessionId;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", sessionId);
            remoteService.notifySessionFailed(packageName, bundle, PackServiceClient.createExtraBundle(), new PackServiceCallback<>(this.service, this.callback, (int[]) null));
        } catch (RemoteException e) {
            // Failure to reach the service is only logged.
            PackServiceClient.logger.logException(e, "notifySessionFailed");
        }
    }
}
