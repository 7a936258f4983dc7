// Stand-in for Play Core asset-delivery's internal chunk-file-descriptor callback: only the members this
// project's code calls.
package oblanex;

import android.os.ParcelFileDescriptor;

import app.task.BlockingTaskListener;

public final class ChunkFileCallback extends PackServiceCallback<ParcelFileDescriptor> {
    public ChunkFileCallback(PackServiceClient client, BlockingTaskListener task) {
        super(client, task, (int[]) null);
    }
}
