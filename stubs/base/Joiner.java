// Stand-in for Play Core's internal string joiner: only the members this project's code calls.
package base;

public final class Joiner {
    /** Appends each part to builder and returns the whole text. */
    public static String join(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
