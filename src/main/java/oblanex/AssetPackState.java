/*
 * Abstract view of one asset pack that exposes its path, its numeric status and its pack name.
 */
package oblanex;

public abstract class AssetPackState {
    public abstract String getPath();

    public abstract int getStatus();

    public abstract String getPackName();
}
