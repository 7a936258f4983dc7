/*
 * Abstract base for the executors: main-thread posting, a main-thread check, disk IO work, and two
 * failure-reporting hooks that subclasses must supply.
 */
package concurrent.task;

public abstract class TaskExecutor {

    // The argument is not used.
    public TaskExecutor(int i) {
    }

    public abstract void postToMainThread(Runnable runnable);

    public abstract boolean isMainThread();

    public abstract void executeOnDiskIO(Runnable runnable);

    public abstract void reportFailure(Throwable previous,
                                       Throwable failure);

    public abstract void reportSuppressed(Throwable previous,
                                          Throwable suppressed);
}
