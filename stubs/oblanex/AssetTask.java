// Stand-in for Play Core asset-delivery's internal task marker interface: the code calls none of its members.
package oblanex;

public interface AssetTask {
}
