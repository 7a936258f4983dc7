// Stand-in for Play Core's internal listener runnables (OnFailure/OnSuccess dispatch): only the members this
// project's code calls.
package callback;

import app.task.OnCompleteListenerWrapper;
import app.task.OnFailureListener;
import app.task.OnSuccessListener;
import app.task.Task;

/** Runs the wrapper's listener under its lock: the failure form with the task's exception, the success form with its result. */
public final class ListenerRunnable implements Runnable {
    private final OnCompleteListenerWrapper<?> wrapper;
    private final Task<?> task;
    private final boolean success;

    public ListenerRunnable(OnCompleteListenerWrapper<?> wrapper, Task<?> task) {
        this.wrapper = wrapper;
        this.task = task;
        this.success = false;
    }

    public ListenerRunnable(OnCompleteListenerWrapper<?> wrapper, Task<?> task, Object unused) {
        this.wrapper = wrapper;
        this.task = task;
        this.success = true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        synchronized (wrapper.lock) {
            if (wrapper.listener == null) {
                return;
            }
            if (success) {
                ((OnSuccessListener<Object>) wrapper.listener).onSuccess(task.getResult());
            } else {
                Exception exception;
                synchronized (task.lock) {
                    exception = task.exception;
                }
                ((OnFailureListener) wrapper.listener).onFailure(exception);
            }
        }
    }
}
