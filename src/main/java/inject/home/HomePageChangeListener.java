/*
 * Keeps a HomeActivity's bottom navigation and action bar title in step with its ViewPager2. The
 * menu item at the selected page's index is marked checked, and its title is shown. Scroll
 * callbacks do nothing.
 */
package inject.home;

import androidx.viewpager2.widget.ViewPager2;

import androidx.appcompat.app.ActionBar;
import co.cyteto.home.HomeActivity;
import co.cyteto.busexpress.countermaster.databinding.ActivityHomeBinding;

public final class HomePageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final HomeActivity activity;

    public HomePageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    // Checks the menu item of the shown page and uses its title.
    @Override
    public void onPageSelected(final int position) {
        ((ActivityHomeBinding) activity.getBinding()).bottomNavigation
                .getMenu().getItem(position).setChecked(true);
        // Without a support action bar, only the menu item is checked. Page positions must map
        // one-to-one onto menu indices, or getItem throws for a position past the menu's end.
        ActionBar actionBarController = activity.getSupportActionBar();
        if (actionBarController != null) {
            actionBarController.setTitle(((ActivityHomeBinding) activity.getBinding()).bottomNavigation
                    .getMenu().getItem(position).getTitle());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
