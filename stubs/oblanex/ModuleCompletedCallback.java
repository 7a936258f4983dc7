// Stand-in for Play Core asset-delivery's internal module-completed callback: only the members this project's
// code calls.
package oblanex;

import app.task.BlockingTaskListener;

public final class ModuleCompletedCallback extends PackServiceCallback<Void> {
    public ModuleCompletedCallback(PackServiceClient client, BlockingTaskListener task, int sessionId, String moduleName, int errorCode) {
        super(client, task, (int[]) null);
    }
}
