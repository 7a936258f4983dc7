/*
 * Singleton TaskExecutor that hands main-thread posting, main-thread checks and disk IO work to a
 * replaceable delegate, which starts as a DefaultTaskExecutor. getInstance creates the shared
 * instance lazily, and mainThreadExecutor looks up that instance's current delegate each time it
 * runs a command.
 */
package concurrent.task;

import java.util.concurrent.Executor;

public class ArchTaskExecutor extends TaskExecutor {

    public static final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            getInstance().delegate.postToMainThread(command);
        }
    };

    public static volatile ArchTaskExecutor instance;

    public TaskExecutor delegate;

    public ArchTaskExecutor() {
        super(0);
        delegate = new DefaultTaskExecutor();
    }

    public static ArchTaskExecutor getInstance() {
        // The fast path reads the volatile field without locking. The second null check inside the
        // lock stops two racing threads from each creating an instance.
        if (instance != null) return instance;
        synchronized (ArchTaskExecutor.class) {
            if (instance == null) {
                instance = new ArchTaskExecutor();
            }
        }
        return instance;
    }

    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }

    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    public void executeOnDiskIO(final Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    // Not implemented by this executor.
    @Override
    public void reportFailure(Throwable previous, Throwable failure) {
        throw new AbstractMethodError();
    }

    // Not implemented by this executor.
    @Override
    public void reportSuppressed(Throwable previous, Throwable suppressed) {
        throw new AbstractMethodError();
    }
}
