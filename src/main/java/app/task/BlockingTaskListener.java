/*
 * The constructor chosen sets the role. The no-arg form wraps a new Task, which trySetResult or
 * trySetException completes once. The byte[] form wraps a one-count latch that either listener
 * callback releases.
 */
package app.task;

import java.util.concurrent.CountDownLatch;

public final class BlockingTaskListener implements OnSuccessListener, OnFailureListener {
    public final Object delegate;

    public BlockingTaskListener() {
        delegate = new Task();
    }

    public BlockingTaskListener(byte[] bytes) {
        delegate = new CountDownLatch(1);
    }

    /**
     * Works only after the no-arg constructor; otherwise the cast throws ClassCastException. A
     * repeated completion is silently ignored, unlike Task.setResult, which throws.
     */
    public void trySetResult(Object obj) {
        Task task = (Task) delegate;
        synchronized (task.lock) {
            if (task.completed) {
                return;
            }
            task.completed = true;
            task.result = obj;
        }
        task.listenerQueue.drain(task);
    }

    public void trySetException(Exception exception) {
        Task task = (Task) delegate;
        synchronized (task.lock) {
            if (task.completed) {
                return;
            }
            task.completed = true;
            task.exception = exception;
        }
        task.listenerQueue.drain(task);
    }

    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) delegate).countDown();
    }

    @Override
    public void onFailure(Exception exception) {
        ((CountDownLatch) delegate).countDown();
    }
}
