// Stand-in for Play Core asset-delivery's internal ExtractorConfig: the code only passes it along.
package oblanex;

public final class ExtractorConfig {
}
