package app.functional;

/**
 * Carries no abstract method, so no lambda can target it despite the annotation.
 */
@FunctionalInterface
public interface Marker {
}
