package notification;

/**
 * The second argument of NotificationComponentImpl's constructor: a placeholder for a builder
 * the component never reads; callers pass null.
 */
public interface Injector {
}
