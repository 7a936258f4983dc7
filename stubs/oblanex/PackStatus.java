// Stand-in for Play Core asset-delivery's internal AssetPackStatus helpers: only the members this project's
// code calls.
package oblanex;

public final class PackStatus {
    /** Progress rank of a status: pending, waiting for Wi-Fi, downloading, transferring, then the final ones. */
    private static int rank(int status) {
        switch (status) {
            case 1: return 1;
            case 7: return 2;
            case 2: return 3;
            case 3: return 4;
            case 4: case 5: case 6: return 5;
            default: return 0;
        }
    }

    /** An update is stale when it goes back from the current status, or leaves a final one. */
    public static boolean g(int current, int update) {
        return current != update && (rank(update) < rank(current) || e(current));
    }

    /** Completed, failed or canceled. */
    public static boolean e(int status) {
        return status == 4 || status == 5 || status == 6;
    }

    /** Still running, so it can be canceled. */
    public static boolean d(int status) {
        return status == 1 || status == 7 || status == 2 || status == 3;
    }
}
