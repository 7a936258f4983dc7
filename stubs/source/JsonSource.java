/*
 * Stand-in for a library internal that inject/home/ActivityResultCallbacks (a copied library helper
 * that no job reaches) names; no served library has it. Members called only.
 */
package source;

public final class JsonSource {
    private JsonSource() {
    }

    /** Reads one text value from an object (a Context). */
    public interface ValueExtractor {
        String extract(Object object);
    }
}
