/*
 * A remote call for one chunk of a pack, identified by session id, pack name, slice id and chunk
 * index. It runs through the PackServiceClient's connected service when the ServiceCall executes.
 * Kind 0 reports the chunk as transferred, and any other kind requests a file descriptor for it.
 * Both send the same chunk bundle and extra bundle, and pass callback to a response handler.
 */
package oblanex;

import android.os.RemoteException;

import internal.ServiceCall;
import app.task.BlockingTaskListener;

public final class ChunkTransferTask extends ServiceCall {
    public final int kind;
    public final PackServiceClient service;
    public final int sessionId;
    public final String packName;
    public final String sliceId;
    public final int chunkIndex;
    public final BlockingTaskListener callback;

    public ChunkTransferTask(PackServiceClient packServiceClient, BlockingTaskListener task, int sessionId, String packName, String sliceId, int chunkIndex, BlockingTaskListener callback, int kind) {
        // task goes to ServiceCall, while callback goes to the response handler created in
        // execute().
        super(task);
        this.kind = kind;
        this.service = packServiceClient;
        this.sessionId = sessionId;
        this.packName = packName;
        this.sliceId = sliceId;
        this.chunkIndex = chunkIndex;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0:
                try {
                    PackServiceClient client = this.service;
                    client.connection.service.notifyChunkTransferred(client.packageName, PackServiceClient.createChunkBundle(this.sessionId, this.packName, this.sliceId, this.chunkIndex), PackServiceClient.createExtraBundle(), new PackServiceCallback<>(this.service, this.callback, (char[]) null));
                } catch (RemoteException e) {
                    PackServiceClient.logger.logException(e, "notifyChunkTransferred");
                }
                return;
            default:
                try {
                    PackServiceClient client = this.service;
                    client.connection.service.getChunkFileDescriptor(client.packageName, PackServiceClient.createChunkBundle(this.sessionId, this.packName, this.sliceId, this.chunkIndex), PackServiceClient.createExtraBundle(), new ChunkFileCallback(this.service, this.callback));
                } catch (RemoteException e) {
                    PackServiceClient.logger.log(6, "getChunkFileDescriptor(%s, %s, %d, session=%d)", new Object[]{this.packName, this.sliceId, Integer.valueOf(this.chunkIndex), Integer.valueOf(this.sessionId)});
                    // Fails callback with the wrapped RemoteException, so the caller receives the
                    // error.
                    this.callback.trySetException(new RuntimeException(e));
                }
                return;
        }
    }
}
