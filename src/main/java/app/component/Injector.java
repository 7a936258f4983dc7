/*
 * Contract for filling a SignUpFragment's injected fields from a component.
 */
package app.component;

public interface Injector {
    void inject(SignUpFragment arg);
}
