/*
 * Unchecked base for task errors, built from a message or a cause.
 */
package app.task;

public abstract class TaskException extends RuntimeException {
    public TaskException(String detailMessage) {
        super(detailMessage);
    }

    public TaskException(Throwable cause) {
        super(cause);
    }
}
