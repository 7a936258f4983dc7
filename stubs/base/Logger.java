// Stand-in for Play Core's internal logger: only the members this project's code calls.
package base;

import android.util.Log;

import java.util.Locale;

public final class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void log(int priority, String format, Object[] args) {
        if (Log.isLoggable("PlayCore", priority)) {
            Log.println(priority, "PlayCore", tag + " : " + String.format(Locale.US, format, args));
        }
    }

    public void logException(Exception exception, String method) {
        Log.e("PlayCore", tag + " : " + method, exception);
    }
}
