/*
 * A value object describing one archive entry; the full constructor sets every field and the
 * no-argument constructor leaves them at their defaults. equals and hashCode both cover all six
 * fields and compare header bytes by content, so they stay consistent for hash-based collections.
 */
package oblanex;

import java.util.Arrays;

import base.Joiner;

public final class ZipEntry {
    public boolean isPartial;
    public boolean isEndOfArchive;
    public String name;
    public long size;
    public byte[] headerBytes;
    public int compressionMethod;

    public ZipEntry(String name, long size, int compressionMethod, boolean isPartial, boolean isEndOfArchive, byte[] headerBytes) {
        this.name = name;
        this.size = size;
        this.compressionMethod = compressionMethod;
        this.isPartial = isPartial;
        this.isEndOfArchive = isEndOfArchive;
        this.headerBytes = headerBytes;
    }

    /**
     * A null name counts as a non-directory rather than causing a failure.
     */
    public final boolean isDirectory() {
        String name = this.name;
        if (name == null) {
            return false;
        }
        return name.endsWith("/");
    }

    /**
     * In the ZIP format, method 0 means the entry is stored without compression.
     */
    public final boolean isStored() {
        return this.compressionMethod == 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ZipEntry) {
            ZipEntry zipEntry = (ZipEntry) obj;
            String name = this.name;
            // Names are compared null-safely and header arrays by content. Two entries holding
            // distinct but equal arrays are therefore equal.
            if ((name != null ? name.equals(zipEntry.name) : zipEntry.name == null) && this.size == zipEntry.size && this.compressionMethod == zipEntry.compressionMethod && this.isPartial == zipEntry.isPartial && this.isEndOfArchive == zipEntry.isEndOfArchive && Arrays.equals(this.headerBytes, zipEntry.headerBytes)) {
                return true;
            }
        }
        return false;
    }

    public ZipEntry() {
    }

    @Override
    public int hashCode() {
        String name = this.name;
        // Each field is folded in by XOR and then multiplied by 1000003. size mixes its high and
        // low 32 bits, and the booleans use 1231 and 1237 as Boolean.hashCode does.
        // Arrays.hashCode is used for the header bytes so the hash matches equals.
        int hashCode = ((name == null ? 0 : name.hashCode()) ^ 1000003) * 1000003;
        long size = this.size;
        return ((((((((hashCode ^ ((int) (size ^ (size >>> 32)))) * 1000003) ^ this.compressionMethod) * 1000003) ^ (true != this.isPartial ? 1237 : 1231)) * 1000003) ^ (true != this.isEndOfArchive ? 1237 : 1231)) * 1000003) ^ Arrays.hashCode(this.headerBytes);
    }

    @Override
    public String toString() {
        String name = this.name;
        long size = this.size;
        int compressionMethod = this.compressionMethod;
        boolean isPartial = this.isPartial;
        boolean isEndOfArchive = this.isEndOfArchive;
        String headerBytesText = Arrays.toString(this.headerBytes);
        // The capacity is estimated from the lengths of the name and header text plus a fixed
        // amount. String.valueOf turns a null name into "null", so the estimate never throws.
        StringBuilder sb = new StringBuilder(String.valueOf(name).length() + 126 + String.valueOf(headerBytesText).length());
        sb.append("ZipEntry{name=");
        sb.append(name);
        sb.append(", size=");
        sb.append(size);
        sb.append(", compressionMethod=");
        sb.append(compressionMethod);
        sb.append(", isPartial=");
        sb.append(isPartial);
        sb.append(", isEndOfArchive=");
        sb.append(isEndOfArchive);
        return Joiner.join(sb, ", headerBytes=", headerBytesText, "}");
    }
}
