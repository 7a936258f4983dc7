/*
 * Callback given the task whenever a ListenerQueue drains its listeners.
 */
package app.task;

public interface CompletionListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
