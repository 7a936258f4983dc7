/*
 * Stand-in for a library internal that inject/home/ActivityResultCallbacks (a copied library helper
 * that no job reaches) names; no served library has it. Members called only.
 */
package database;

public final class DatabaseGateway {
    private DatabaseGateway() {
    }

    /** Maps a query result (a Cursor) to objects. */
    public interface RowMapper {
        Object apply(Object data);
    }
}
