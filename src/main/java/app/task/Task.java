/*
 * Holds one outcome, either a result or an exception, which is set once under lock. The setters
 * mark the task complete and then drain the ListenerQueue outside the lock. Adding a listener
 * enqueues it and drains again if the task is already complete, so listeners added before or after
 * completion both run.
 */
package app.task;

import java.util.concurrent.Executor;

public final class Task<ResultT> {
    public final ListenerQueue<ResultT> listenerQueue;
    public final Object lock;
    public boolean completed;
    public ResultT result;
    public Exception exception;

    public Task() {
        lock = new Object();
        listenerQueue = new ListenerQueue<ResultT>();
    }

    public void setResult(ResultT result) {
        synchronized (lock) {
            if (completed) {
                // A second completion of either kind throws, so result and exception are never
                // both set.
                throw new IllegalStateException("Task is already complete");
            }
            completed = true;
            this.result = result;
        }
        listenerQueue.drain(this);
    }

    public void setException(Exception exception) {
        synchronized (lock) {
            if (completed) {
                throw new IllegalStateException("Task is already complete");
            }
            completed = true;
            this.exception = exception;
        }
        listenerQueue.drain(this);
    }

    public ResultT getResult() {
        synchronized (lock) {
            if (!completed) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // A failure surfaces as an unchecked TaskRuntimeException wrapping the stored
                // exception; a null result is returned as is.
                throw new TaskRuntimeException(exception);
            }
            return result;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            // An incomplete task reports false, just like a failed one.
            return completed && exception == null;
        }
    }

    public Task<ResultT> addOnFailureListener(Executor executor, OnFailureListener listener) {
        listenerQueue.addListener(new OnCompleteListenerWrapper<>(executor, listener));
        dispatchIfComplete();
        return this;
    }

    public Task<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
        listenerQueue.addListener(new OnCompleteListenerWrapper<>(executor, listener));
        dispatchIfComplete();
        return this;
    }

    public void dispatchIfComplete() {
        synchronized (lock) {
            if (!completed) {
                return;
            }
        }
        listenerQueue.drain(this);
    }
}
