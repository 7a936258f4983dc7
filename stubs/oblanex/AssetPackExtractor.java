// Stand-in for Play Core asset-delivery's internal AssetPackExtractor: the code only passes it along.
package oblanex;

public final class AssetPackExtractor {
}
