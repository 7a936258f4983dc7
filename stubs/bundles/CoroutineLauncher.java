// Stand-in for Play Core's internal bundle-key builder: only the members this project's code calls.
package bundles;

public final class CoroutineLauncher {
    public static String packKey(String key, String packName) {
        return key + ":" + packName;
    }

    public static String chunkKey(String key, String packName, String sliceId) {
        return key + ":" + packName + ":" + sliceId;
    }
}
