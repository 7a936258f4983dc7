// Stand-in for Play Core asset-delivery's internal service callback: only the members this project's code calls.
package oblanex;

import app.task.BlockingTaskListener;

public class PackServiceCallback<T> {
    public final PackServiceClient client;
    public final BlockingTaskListener task;

    public PackServiceCallback(PackServiceClient client, BlockingTaskListener task, int[] marker) {
        this.client = client;
        this.task = task;
    }

    public PackServiceCallback(PackServiceClient client, BlockingTaskListener task, char[] marker) {
        this(client, task, (int[]) null);
    }
}
