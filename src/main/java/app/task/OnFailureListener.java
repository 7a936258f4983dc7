/*
 * Callback taking the exception of a task that did not succeed.
 */
package app.task;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
