/*
 * Declares the single entry point that fills a HomeActivity's dependencies.
 */
package inject.home;

import co.cyteto.home.HomeActivity;

public interface HomeComponent {

    void inject(HomeActivity homeActivity);
}
