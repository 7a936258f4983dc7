// Stand-in for Play Core's internal direct executor: only the members this project's code calls.
package exec;

import java.util.concurrent.Executor;

/** Runs each command on the calling thread. */
public final class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
