// Stand-in for Crashlytics' internal StackTraceTrimmingStrategy: only the members this project's code calls.
package trace;

public interface StackTraceFilter {
    StackTraceElement[] filterStackTrace(StackTraceElement[] elements);
}
