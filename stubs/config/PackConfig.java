// Stand-in for Play Core asset-delivery's internal config type: the code only passes it along.
package config;

public final class PackConfig {
}
