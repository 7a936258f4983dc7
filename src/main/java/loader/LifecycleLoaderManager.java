package loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Manages a set of loaders tied to a lifecycle owner.
 */
public abstract class LifecycleLoaderManager {
    /**
     * Creates a {@link LifecycleLoaderManager} for the given owner, backed by its view model store.
     *
     * @param lifecycleOwner a LifecycleOwner that also owns a view model store
     * @return A new LifecycleLoaderManager associated with the lifecycleOwner.
     */
    public static <T extends LifecycleOwner & ViewModelStoreOwner> LifecycleLoaderManager create(T lifecycleOwner) {
        return new LifecycleLoaderManagerImpl(lifecycleOwner, ((ViewModelStoreOwner) lifecycleOwner).getViewModelStore());
    }

    /**
     * Print the manager's state into the given stream.
     *
     * @param prefix A prefix to put before the dump output.
     * @param fd     The raw file descriptor that the dump is being sent to.
     * @param writer A PrintWriter to which the dump is written.
     * @param args   Additional arguments to the dump request.
     */
    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd,
                              PrintWriter writer, String[] args);

}
