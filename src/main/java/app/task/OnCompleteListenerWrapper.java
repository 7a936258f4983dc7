/*
 * Adapts a success or failure listener to CompletionListener, with mode 0 for a failure listener
 * and mode 1 for a success listener. On completion it checks the task's outcome. If the outcome
 * matches the mode, it hands the work to the executor through a ListenerRunnable.
 */
package app.task;

import java.util.concurrent.Executor;

import callback.ListenerRunnable;

public final class OnCompleteListenerWrapper<ResultT> implements CompletionListener<ResultT> {
    public final int mode;
    public final Object lock;
    public final Executor executor;
    public final Object listener;

    public OnCompleteListenerWrapper(Executor executor, OnFailureListener listener) {
        mode = 0;
        lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public OnCompleteListenerWrapper(Executor executor, OnSuccessListener<? super ResultT> listener) {
        mode = 1;
        lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onComplete(Task<ResultT> task) {
        switch (mode) {
            case 0: {
                // Failure mode ignores successful tasks and goes on for any task whose
                // isSuccessful returns false.
                if (task.isSuccessful()) {
                    return;
                }
                synchronized (lock) {
                    if (listener == null)
                        return;
                }
                executor.execute(new ListenerRunnable(this, task));
                return;
            }
            default: {
                if (task.isSuccessful()) {
                    synchronized (lock) {
                        if (listener == null)
                            return;
                    }
                    // Success mode uses the three-argument ListenerRunnable constructor and does
                    // nothing for unsuccessful tasks.
                    executor.execute(new ListenerRunnable(this, task, null));
                }
                return;
            }
        }
    }
}
