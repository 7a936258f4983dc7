// Stand-in for Play Core asset-delivery's internal AssetPackVerifier: the code only passes it along.
package oblanex;

public final class AssetPackVerifier {
}
