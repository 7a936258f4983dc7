/*
 * Unchecked wrapper that Task.getResult throws around a stored failure.
 */
package app.task;

public class TaskRuntimeException extends TaskException {
    public TaskRuntimeException(Throwable cause) {
        super(cause);
    }
}
