/*
 * Binds the inflated activity_home tree to typed fields. bind casts the root to DrawerLayout
 * first, then fetches the four children through find, which throws and names the missing ID.
 * inflate always inflates detached, adds the view only when attachToParent is true and a parent is
 * given, and then delegates to bind.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import co.cyteto.busexpress.countermaster.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView

/**
 * Binding of layout/activity_home: the DrawerLayout root (also drawerLayout), the toolbar, the page
 * pager, the bottom tabs and the drawer's NavigationView. HomeActivity builds it from its own lookups.
 */
class ActivityHomeBinding(
    private val rootView: DrawerLayout,
    @JvmField val bottomNavigation: BottomNavigationView,
    @JvmField val drawerLayout: DrawerLayout,
    @JvmField val homeViewPager: ViewPager2,
    @JvmField val mainNV: NavigationView,
    @JvmField val toolbar: Toolbar
) : ViewBinding {

    override fun getRoot(): DrawerLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityHomeBinding {
            val root = inflater.inflate(R.layout.activity_home, parent, false)
            // A null parent makes the safe call skip the add, even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityHomeBinding {
            // The cast runs before any lookup, so a root of another class fails with
            // ClassCastException before a missing child can be reported. This one object fills
            // both rootView and drawerLayout.
            val drawerLayout = rootView as DrawerLayout
            // Arguments follow the constructor order. Each find call takes its view type from the
            // parameter it fills, so one helper serves the tabs, the pager, the drawer menu and
            // the toolbar.
            return ActivityHomeBinding(
                drawerLayout,
                find(rootView, R.id.bottomNavigation),
                drawerLayout,
                find(rootView, R.id.homeViewPager),
                find(rootView, R.id.mainNV),
                find(rootView, R.id.toolbar)
            )
        }

        /**
         * Returns the descendant with the given ID, or throws NullPointerException carrying that
         * ID's resource name.
         */
        private fun <T : View> find(rootView: View, id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
