// Stand-in for Play Core's internal asset-module service binder interface: only the members this project's
// code calls.
package internal;

import android.os.Bundle;
import android.os.RemoteException;

import oblanex.PackServiceCallback;

public interface RemoteService {
    void notifyModuleCompleted(String packageName, Bundle session, Bundle extra, PackServiceCallback<?> callback) throws RemoteException;

    void notifySessionFailed(String packageName, Bundle session, Bundle extra, PackServiceCallback<?> callback) throws RemoteException;

    void notifyChunkTransferred(String packageName, Bundle chunk, Bundle extra, PackServiceCallback<?> callback) throws RemoteException;

    void getChunkFileDescriptor(String packageName, Bundle chunk, Bundle extra, PackServiceCallback<?> callback) throws RemoteException;
}
