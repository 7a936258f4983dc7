// Stand-in for Crashlytics' internal MiddleOutStrategy: only the members this project's code calls.
package oblanex;

import trace.StackTraceFilter;

/** Keeps the first and last frames of a trace longer than maxDepth, maxDepth frames in all. */
public final class StackTraceTrimmer implements StackTraceFilter {
    private final int maxDepth;

    public StackTraceTrimmer(int maxDepth, int unused) {
        this.maxDepth = maxDepth;
    }

    @Override
    public StackTraceElement[] filterStackTrace(StackTraceElement[] elements) {
        if (elements.length <= maxDepth) {
            return elements;
        }
        int front = maxDepth / 2;
        int back = maxDepth - front;
        StackTraceElement[] trimmed = new StackTraceElement[maxDepth];
        System.arraycopy(elements, 0, trimmed, 0, front);
        System.arraycopy(elements, elements.length - back, trimmed, front, back);
        return trimmed;
    }
}
