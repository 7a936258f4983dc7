// Stand-in for Play Core asset-delivery's internal pack downloader: the code only passes it along.
package download;

public final class PackDownloader {
}
