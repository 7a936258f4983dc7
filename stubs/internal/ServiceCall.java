// Stand-in for Play Core's internal service-call runnable: only the members this project's code calls.
package internal;

import app.task.BlockingTaskListener;

public abstract class ServiceCall implements Runnable {
    private final BlockingTaskListener task;

    public ServiceCall(BlockingTaskListener task) {
        this.task = task;
    }

    public abstract void execute();

    /** A call that throws fails its task, if it has one. */
    @Override
    public final void run() {
        try {
            execute();
        } catch (RuntimeException e) {
            if (task != null) {
                task.trySetException(e);
            }
        }
    }
}
