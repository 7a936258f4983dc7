/*
 * Singleton-annotated component type that adds no members beyond those it inherits from
 * ActivityLifecycleScope.
 */
package app.di;

import javax.inject.Singleton;

import di.ActivityLifecycleScope;

@Singleton
public interface AppComponent extends ActivityLifecycleScope {
}
