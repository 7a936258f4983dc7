// Stand-in for Play Core asset-delivery's internal chunk record: only the members this project's code calls.
package oblanex;

import java.util.List;

public final class ChunkInfo {
    public final String sliceId;
    public final String hash;
    public final long size;
    public final List<ChunkIntentInfo> intents;
    public final int compression;
    public final int patch;

    public ChunkInfo(String sliceId, String hash, long size, List<ChunkIntentInfo> intents, int compression, int patch) {
        this.sliceId = sliceId;
        this.hash = hash;
        this.size = size;
        this.intents = intents;
        this.compression = compression;
        this.patch = patch;
    }
}
