// Stand-in for Play Core asset-delivery's internal pack record: only the members this project's code calls.
package oblanex;

import java.util.List;

public final class PackInfo {
    public final String name;
    public final long version;
    public int status;
    public final long totalBytes;
    public final List<ChunkInfo> chunks;

    public PackInfo(String name, long version, int status, long totalBytes, List<ChunkInfo> chunks) {
        this.name = name;
        this.version = version;
        this.status = status;
        this.totalBytes = totalBytes;
        this.chunks = chunks;
    }
}
