/*
 * Callback taking the result of a task that completed successfully.
 */
package app.task;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
