/*
 * A ThreadFactory that only names the threads it creates; the kind set by the constructor picks
 * one of two names, and the two shared constants cover both.
 */
package oblanex;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory implements ThreadFactory {
    /**
     * The byte[] overload sets kind 1, so BACKGROUND names its threads
     * AssetPackBackgroundExecutor.
     */
    public static final ThreadFactory BACKGROUND = new BackgroundThreadFactory(null);
    /**
     * The default constructor sets kind 0, so UPDATE_LISTENER names its threads
     * UpdateListenerExecutor.
     */
    public static final ThreadFactory UPDATE_LISTENER = new BackgroundThreadFactory();
    public final int kind;

    public BackgroundThreadFactory() {
        this.kind = 0;
    }

    public BackgroundThreadFactory(byte[] marker) {
        this.kind = 1;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        if (this.kind != 0) {
            return new Thread(runnable, "AssetPackBackgroundExecutor");
        }
        return new Thread(runnable, "UpdateListenerExecutor");
    }
}
