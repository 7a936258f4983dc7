// Stand-in for androidx.arch.core's DefaultTaskExecutor, which extends the library's own TaskExecutor and not
// this project's copy: only the members this project's code calls.
package concurrent.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultTaskExecutor extends TaskExecutor {
    private final ExecutorService diskIO = Executors.newFixedThreadPool(4);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DefaultTaskExecutor() {
        super(0);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        diskIO.execute(runnable);
    }

    /**
     * The androidx DefaultTaskExecutor has no such method; this stub throws AbstractMethodError
     * here and in reportSuppressed.
     */
    @Override
    public void reportFailure(Throwable previous, Throwable failure) {
        throw new AbstractMethodError();
    }

    @Override
    public void reportSuppressed(Throwable previous, Throwable suppressed) {
        throw new AbstractMethodError();
    }
}
