// Stand-in for Play Core asset-delivery's internal application-context provider: only the members this
// project's code calls.
package oblanex;

import android.content.Context;

import internal.Provider;

public final class ContextProvider implements Provider<Context> {
    private final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public Context get() {
        return context;
    }
}
