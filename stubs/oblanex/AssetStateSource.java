// Stand-in for Play Core asset-delivery's internal AssetStateSource: the code only passes it along.
package oblanex;

public final class AssetStateSource {
}
