/*
 * Blocks the calling thread until a Task finishes. It then returns the task's result, or throws
 * ExecutionException wrapping the task's exception.
 */
package app.task;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class TaskAwaiter {
    public static <ResultT> ResultT await(Task<ResultT> task) throws ExecutionException, InterruptedException {
        Objects.requireNonNull(task, "Task must not be null");
        boolean temp;
        synchronized (task.lock) {
            temp = task.completed;
        }
        // An already complete task returns at once, with no listeners registered.
        if (temp) {
            return getResult(task);
        }
        BlockingTaskListener blocker = new BlockingTaskListener(null);
        Executor executor = Tasks.BACKGROUND_EXECUTOR;
        // Both listeners share one latch, so either outcome releases the await below; an interrupt
        // throws InterruptedException.
        task.addOnSuccessListener(executor, blocker);
        task.addOnFailureListener(executor, blocker);
        // Blocks until either listener counts the latch down.
        ((CountDownLatch) (blocker.delegate)).await();
        return getResult(task);
    }

    public static <ResultT> ResultT getResult(Task<ResultT> task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        Exception exception;
        synchronized (task.lock) {
            exception = task.exception;
        }
        // For example, a task that failed with an IOException yields an ExecutionException whose
        // cause is that IOException.
        throw new ExecutionException(exception);
    }
}
