/*
 * Shared executors for task listeners: a direct one, and the background one that TaskAwaiter
 * registers on.
 */
package app.task;

import java.util.concurrent.Executor;

import dispatch.DispatchExecutor;
import exec.DirectExecutor;

public final class Tasks {
    public static final Executor DIRECT_EXECUTOR = new DirectExecutor();
    public static final Executor BACKGROUND_EXECUTOR = new DispatchExecutor(1);
}
