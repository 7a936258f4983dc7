// Stand-in for Play Core asset-delivery's internal unchecked session-not-found exception.
package oblanex;

public final class SessionNotFoundException extends RuntimeException {
}
