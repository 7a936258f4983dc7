// Stand-in for androidx.loader's package-private LoaderManagerImpl: only the members this project's code calls.
package loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public final class LifecycleLoaderManagerImpl extends LifecycleLoaderManager {
    private final LifecycleOwner owner;

    public LifecycleLoaderManagerImpl(LifecycleOwner owner, ViewModelStore store) {
        this.owner = owner;
    }

    /** No loaders are ever started here, so the dump names only the owner. */
    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.print(prefix);
        writer.println("LoaderManager{owner=" + owner + "}");
    }
}
