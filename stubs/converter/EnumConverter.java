/*
 * Stand-in for a library internal that inject/home/ActivityResultCallbacks (a copied library helper
 * that no job reaches) names; no served library has it. Members called only.
 */
package converter;

/** Converts a stored int column to the row's type value. */
public final class EnumConverter {
    private EnumConverter() {
    }

    public static Integer fromInt(int value) {
        return value;
    }
}
