/*
 * Hosts the home screen: a drawer with a profile header, a toolbar whose up arrow toggles that
 * drawer, and a three-page pager with a bottom navigation bar. onCreateUi registers the result
 * launchers, builds the pages and listeners, picks the opening page from intent extras and starts
 * the location permission request. checkLocationSettings builds the request that
 * requestLocationUpdates later uses, and locationCallback publishes one position, or a fixed
 * fallback, to the activity-scoped LocationViewModel. The drawer header is refilled from
 * preferences on every resume, and location updates are removed on destroy. Injection happens in
 * setupCallbacks, which must run before any injected field or the lazy cleanup view model is read.
 */
package co.cyteto.home

import app.extensions.StringFormatUtils
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import co.cyteto.busexpress.countermaster.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.squareup.picasso.Picasso
import app.location.LocationViewModel
import app.prefs.OwnerRentalPreferences
import viewmodel.ViewModelFactory
import app.ui.helpers.ConfirmCallback
import app.extensions.showDialogWithCallback
import app.extensions.getActivityViewModel
import app.base.BaseActivity
import co.cyteto.busexpress.countermaster.databinding.ActivityHomeBinding
import inject.home.ActivityResultCallbacks
import inject.home.HomeResultHandler
import inject.home.HomePageChangeListener
import inject.home.LogoutAction
import inject.home.SubscriptionCleanupViewModel
import inject.home.HomeViewModelInitializer
import utils.ViewBindingUtils
import javax.inject.Inject

/**
 * The binding is typed as ViewBinding and cast to ActivityHomeBinding at each use. The cast holds
 * because inflateBinding returns only that type or throws.
 */
class HomeActivity : BaseActivity<ViewBinding>(), NavigationView.OnNavigationItemSelectedListener {
    /**
     * Inflated into the drawer in onCreateUi and filled in onResume, so onCreateUi has to run
     * before the first resume.
     */
    private lateinit var navHeaderView: View
    /**
     * Set by the first back press on page 0 and cleared 2000 ms later. A second press while it is
     * true finishes the activity.
     */
    internal var backPressedOnce = false
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback
    /**
     * Null until checkLocationSettings builds it. requestLocationUpdates dereferences its argument
     * with !!, so a request must be built before that call.
     */
    internal var locationRequest: LocationRequest? = null
    private lateinit var viewPagerAdapter: ViewPagerAdapter

    // Pages are instantiated by class name
    private val tripRequestFragment: Fragment = Class.forName("app.bidding.TripRequestFragment").newInstance() as Fragment
    /**
     * Each page is created once, when the activity object is constructed. The same instance is
     * then handed to the adapter.
     */
    private val pendingBidFragment: Fragment = Class.forName("app.trip.PendingBidFragment").newInstance() as Fragment
    private val tripHistoryFragment: Fragment = Class.forName("app.triphistory.TripHistoryFragment").newInstance() as Fragment

    @Inject
    lateinit var sharedPrefHelper: OwnerRentalPreferences

    // ActivityResult API for Settings
    internal lateinit var settingsLauncher: ActivityResultLauncher<Intent>

    // ActivityResult launcher for location settings
    internal lateinit var locationSettingsLauncher: ActivityResultLauncher<IntentSenderRequest>

    // ActivityResult launcher for location permissions
    internal lateinit var locationPermissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Receives coordinates from locationCallback. Its scope is this activity, so anything sharing
     * that scope sees the same LiveData.
     */
    private val locationViewModel: LocationViewModel by viewModels()

    /**
     * The factory used here is injected, so this lazy value must not be read before
     * setupCallbacks has run.
     */
    internal val subscriptionCleanupViewModel: SubscriptionCleanupViewModel by lazy {
        getActivityViewModel(appViewModelFactory, SubscriptionCleanupViewModel::class.java)
    }


    /**
     * Set in setupCallbacks. The lazy subscriptionCleanupViewModel reads it on first access.
     */
    @Inject
    lateinit var appViewModelFactory: ViewModelFactory

    /**
     * A positive answer reruns the settings check, and a negative answer does nothing. It is
     * public so a dialog shown from elsewhere can use it.
     */
    val locationSettingsCallback = object : ConfirmCallback {
        override fun onNegative() {
        }

        override fun onPositive() {
            checkLocationSettings()
        }
    }

    /**
     * The three launchers are registered first because registerForActivityResult must be called
     * before the activity is started. After that it builds the toolbar, drawer, pager and location
     * callback, picks the opening page and launches the permission request last.
     */
    override fun onCreateUi(bundle: Bundle?) {

        // Initialize Settings launcher
        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallbacks.CURSOR_MAPPER
        )

        // Initialize the location settings launcher
        locationSettingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            HomeResultHandler(this, 0) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>
        )

        // Initialize the permissions launcher
        locationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            HomeResultHandler(this, 1) as androidx.activity.result.ActivityResultCallback<Map<String, Boolean>>
        )

        // The title is always the trip-request string, whichever page the extras select below.
        val toolbar = (binding as ActivityHomeBinding).toolbar
        val title = getString(R.string.trip_request)
        setSupportActionBar(toolbar)
        supportActionBar?.title = title
        // The up arrow takes the place of a drawer toggle. Its click arrives in
        // onOptionsItemSelected, which opens or closes the drawer.
        supportActionBar?.setDisplayHomeAsUpEnabled(true);

        // inflateHeaderView adds the header at runtime, and the returned view is kept for onResume
        // to fill.
        navHeaderView = (binding as ActivityHomeBinding).mainNV.inflateHeaderView(R.layout.nav_header)
        (binding as ActivityHomeBinding).mainNV.setNavigationItemSelectedListener(this)

        // Adapter for ViewPager
        (binding as ActivityHomeBinding).homeViewPager.offscreenPageLimit = 4
        // Pages are served by position in the order they are added: trip requests at 0, pending
        // bids at 1, trip history at 2.
        viewPagerAdapter = ViewPagerAdapter(this)

        // Initialize the adapter
        viewPagerAdapter.addFragment(tripRequestFragment)
        viewPagerAdapter.addFragment(pendingBidFragment)
        viewPagerAdapter.addFragment(tripHistoryFragment)
        (binding as ActivityHomeBinding).homeViewPager.adapter = viewPagerAdapter

        // Bottom Nav
        (binding as ActivityHomeBinding).bottomNavigation.setOnItemSelectedListener(HomeResultHandler(this, 2))

        // Swipe section change listener
        (binding as ActivityHomeBinding).homeViewPager.registerOnPageChangeCallback(HomePageChangeListener(this))

        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(appContext)
        // Publishes the first batch of locations and then unregisters itself. If the provider
        // reports location as unavailable, it publishes a fixed position instead.
        locationCallback = object : LocationCallback() {
            override fun onLocationAvailability(availability: LocationAvailability) {
                if (!availability.isLocationAvailable) {
                    // Gives observers a value even when no real fix can be had.
                    locationViewModel.locationLiveData.setValue(
                        LocationViewModel.Coordinates(
                            23.796011,
                            90.401065
                        )
                    )
                }
            }

            override fun onLocationResult(locationResult: LocationResult) {
                locationResult ?: return
                for (location in locationResult.locations) {
                    locationViewModel.locationLiveData.setValue(
                        LocationViewModel.Coordinates(
                            location.getLatitude(),
                            location.getLongitude()
                        )
                    )
                    // Removing the callback here ends the request after its first batch rather
                    // than letting it repeat on the 10000 ms interval.
                    fusedLocationClient.removeLocationUpdates(locationCallback)
                }
            }
        }

        // If the key is absent, getString returns the empty default, and if there are no extras,
        // the safe calls give null. Either way the comparison is false and the next check runs.
        // For example, extras holding only MyVehicleFragmentShow = "Yes" open page 1.
        val tripShow = intent?.extras?.getString("RentalTripDetailsShow", "")
        if ("Yes" == tripShow) {
            (binding as ActivityHomeBinding).homeViewPager.currentItem = 3
        } else {
            val vehicleShow = intent?.extras?.getString("MyVehicleFragmentShow", "")
            if ("Yes" == vehicleShow) {
                (binding as ActivityHomeBinding).homeViewPager.currentItem = 1
            } else {
                (binding as ActivityHomeBinding).homeViewPager.currentItem = 0
            }
        }

        // The location flow starts here: the permission result goes on to the location settings check.
        locationPermissionLauncher.launch(arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"))
    }

    /**
     * Builds the binding by hand, looking up each required child in turn. i always holds the id of
     * the last lookup, so the exception names the missing view. For example, a layout without
     * homeViewPager fails with that id's resource name.
     */
    override fun inflateBinding(): ViewBinding {
        val inflate = layoutInflater.inflate(R.layout.activity_home, null, false)
        var i = R.id.bottomNavigation
        val bottomNavigation =
            ViewBindingUtils.findChildViewById(inflate, i) as BottomNavigationView?
        if (bottomNavigation != null) {
            // The root must be a DrawerLayout or this cast throws. It is passed both as the
            // binding root and as the drawerLayout field.
            val drawerLayout = inflate as DrawerLayout
            i = R.id.homeViewPager
            val homeViewPager =
                ViewBindingUtils.findChildViewById(inflate, i) as ViewPager2?
            if (homeViewPager != null) {
                i = R.id.mainNV
                val mainNV = ViewBindingUtils.findChildViewById(inflate, i) as NavigationView?
                if (mainNV != null) {
                    i = R.id.toolbar
                    val toolbar = ViewBindingUtils.findChildViewById(inflate, i) as Toolbar?
                    if (toolbar != null) {
                        return ActivityHomeBinding(
                            drawerLayout,
                            bottomNavigation,
                            drawerLayout,
                            homeViewPager,
                            mainNV,
                            toolbar
                        )
                    }
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Builds a high-accuracy request (10000 ms interval, 5000 ms fastest, waiting for an accurate
     * fix) and keeps it in locationRequest. It then asks the settings client whether the device
     * settings satisfy the request. Success and failure each go to a separate HomeResultHandler
     * instance.
     */
    fun checkLocationSettings() {
        locationRequest = LocationRequest().apply {
            setWaitForAccurateLocation(true)
            setInterval(10000L)
            setFastestInterval(5000L)
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        val locationSettingsRequest = LocationSettingsRequest.Builder().run {
            // The !! cannot fail because the field was assigned just above.
            addLocationRequest(locationRequest!!)
            build()
        }

        // Check if location settings are satisfied
        val checkSettings: Task<LocationSettingsResponse> =
            LocationServices.getSettingsClient(this).checkLocationSettings(locationSettingsRequest)

        checkSettings.addOnSuccessListener(HomeResultHandler(this, 3))
        checkSettings.addOnFailureListener(HomeResultHandler(this, 4))
    }

    /**
     * The permission lint is suppressed, so nothing here checks the grant. Callers must make sure
     * location permission was granted first.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(locationRequest: LocationRequest?) {
        // Results arrive on the main looper, which the LiveData setValue calls in locationCallback
        // require.
        fusedLocationClient.requestLocationUpdates(
            locationRequest!!,
            locationCallback,
            Looper.getMainLooper()
        )
    }

    override fun onDestroy() {
        // A request still waiting for its first fix is dropped with the screen, so the location
        // client does not keep the callback and this activity.
        fusedLocationClient.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    /**
     * Each item first closes the drawer. Then it either opens another screen by class name or, for
     * logout, shows a yes/no dialog whose answer goes to a LogoutAction bound to this activity.
     * Returning true marks every item as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        (binding as ActivityHomeBinding).drawerLayout.closeDrawers()

        when (item.itemId) {
            R.id.actionProfile -> {
                startActivity(
                    Intent().setClassName(
                        this,
                        "co.cyteto.ownerprofile.OwnerProfileActivity"
                    )
                )
            }

            R.id.actionMyCredit -> {
                startActivity(
                    Intent().setClassName(
                        this,
                        "co.cyteto.mycredit.MyCreditActivity"
                    )
                )
            }

            R.id.actionNotification -> {
                startActivity(
                    Intent().setClassName(
                        this,
                        "co.cyteto.notification.NotificationActivity"
                    )
                )
            }

            R.id.actionTicketingCompany -> {
                startActivity(
                    Intent().setClassName(
                        this,
                        "co.cyteto.ticketingcompany.TicketingCompanyActivity"
                    )
                )
            }

            R.id.actionHelp -> {
                startActivity(
                    Intent().setClassName(
                        this,
                        "co.cyteto.help.HelpActivity"
                    )
                )
            }

            R.id.actionLogout -> {
                val yesTxt = getString(R.string.yes)
                val noTxt = getString(R.string.no)
                showDialogWithCallback(yesTxt, noTxt, null,
                    getString(R.string.want_logout), true, LogoutAction(
                    this@HomeActivity
                ))
            }
        }
        return true
    }

    /**
     * Back presses are handled in order: an open drawer is closed first. Otherwise any page above
     * 0 returns to page 0. On page 0 the first press shows a hint, and a second press within 2000
     * ms finishes. For example, on page 2, three quick presses go to page 0, show the hint, then
     * finish.
     */
    override fun onBackPressed() {
        if ((binding as ActivityHomeBinding).drawerLayout.isDrawerOpen(GravityCompat.START)) {
            (binding as ActivityHomeBinding).drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            if ((binding as ActivityHomeBinding).homeViewPager.currentItem > 0) {
                (binding as ActivityHomeBinding).homeViewPager.currentItem = 0
            } else {
                if (backPressedOnce) {
                    finish()
                    return
                }
                backPressedOnce = true
                Toast.makeText(this, getString(R.string.backpress_home), Toast.LENGTH_SHORT).show()

                // The flag is reset 2000 ms later on the main looper, and a press after that
                // starts the sequence over.
                Handler(Looper.getMainLooper()).postDelayed({
                    backPressedOnce = false
                }, 2000)
            }
        }
    }

    /**
     * Any toolbar item, the up arrow included, toggles the drawer and is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if ((binding as ActivityHomeBinding).drawerLayout.isDrawerOpen(GravityCompat.START)) {
            (binding as ActivityHomeBinding).drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            (binding as ActivityHomeBinding).drawerLayout.openDrawer(GravityCompat.START)
        }
        return true
    }

    /**
     * Runs on every resume, so name, phone and avatar values changed while another screen was in
     * front appear on return. The !! calls throw if the header layout lacks these views.
     */
    override fun onResume() {
        super.onResume()
        navHeaderView.findViewById<TextView>(R.id.userNameTv)!!.text = sharedPrefHelper.getString("name")
        navHeaderView.findViewById<TextView>(R.id.userPhoneTv)!!.text =
            sharedPrefHelper.getString("user_phone")

        // The stored avatar is a file of the backend's storage. The placeholder is shown until
        // the image loads.
        val ownerImage = sharedPrefHelper.getString("avatar")
        val navProfileIv = navHeaderView.findViewById<ImageView>(R.id.navProfileIv)
        // The stored avatar value goes through StringFormatUtils.storageUrl before loading.
        // Passing null as the callback means no success or error notice.
        Picasso.get()
            .load(StringFormatUtils.storageUrl(this, ownerImage))
            .placeholder(R.drawable.ic_profile_avatar)
            .into(navProfileIv, null)
    }

    override fun setupCallbacks() {
        ViewBindingUtils.createComponent(this, HomeViewModelInitializer(this@HomeActivity)).inject(this)
    }

    /**
     * Serves pages from a plain list by position, and the item count is the list size. The list
     * sends no change notice, so every page is added before the adapter is attached. With three
     * pages and offscreenPageLimit 4, all pages can stay alive off screen.
     */
    inner class ViewPagerAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {

        val fragments: MutableList<Fragment> = mutableListOf()

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        fun addFragment(fragment: Fragment) {
            this.fragments.add(fragment)
        }
    }
}
