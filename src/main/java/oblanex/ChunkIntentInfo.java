/*
 * A mutable flag for one chunk intent slot. It is set at creation from whether an intent was
 * present, and set to true later when an intent carrying data arrives.
 */
package oblanex;

public final class ChunkIntentInfo {
    public boolean hasIntent;

    public ChunkIntentInfo(boolean hasIntent) {
        this.hasIntent = hasIntent;
    }
}
