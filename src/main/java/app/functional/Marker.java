package app.functional;

/**
 * Carries no abstract method, so no lambda can target it.
 */
public interface Marker {
}
