/*
 * Handles the callbacks the home screen gets while it turns on location and switches tabs, all
 * acting on the HomeActivity it is given. A successful location settings check starts location
 * updates. A resolvable failure is launched through the activity's settings launcher. Activity
 * results branch on kind: settings results start updates, and permission results either check
 * settings, ask again or send the user to the app's system settings. Bottom navigation clicks move
 * the activity's view pager.
 */
package inject.home

import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.view.MenuItem
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import co.cyteto.busexpress.countermaster.databinding.ActivityHomeBinding
import com.google.android.gms.common.api.ResolvableApiException

import androidx.activity.result.IntentSenderRequest

import co.cyteto.busexpress.countermaster.R
import co.cyteto.home.HomeActivity

import app.ui.helpers.PermissionRationaleListener

import app.extensions.showDialogWithCallback

/**
 * kind is set at construction and read only in onActivityResult, so each instance handles one kind
 * of result.
 */
class HomeResultHandler(
    val activity: HomeActivity,
    val kind: Int
) :
    androidx.activity.result.ActivityResultCallback<Any>,
    com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener,
    com.google.android.gms.tasks.OnSuccessListener<Any>,
    com.google.android.gms.tasks.OnFailureListener {

    /**
     * The task result is ignored: any success starts updates with the request the activity already
     * holds.
     */
    override fun onSuccess(result: Any?) {
        activity.requestLocationUpdates(activity.locationRequest)
    }

    override fun onFailure(exception: Exception) {
        // Exceptions other than ResolvableApiException are dropped, so no dialog is shown and no
        // updates start.
        if (exception is ResolvableApiException) {
            try {
                // The resolution's IntentSender is wrapped in an IntentSenderRequest, so the
                // activity's launcher can start it and get its result back.
                val request = IntentSenderRequest.Builder(exception.resolution.intentSender).build()
                val launcher = activity.locationSettingsLauncher
                launcher.launch(request, null)
            } catch (_: IntentSender.SendIntentException) {
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        // kind 0 handles the GPS settings result, any other kind the location permission result
        when (
            kind
        ) {
            0 -> {
                activity.requestLocationUpdates(activity.locationRequest)
            }

            else -> {
                // Only the first map value is read, so the result depends on the map's entry
                // order; an empty map throws IndexOutOfBoundsException.
                val grants = (result as Map<*, *>).values.toList()[0] as Boolean
                if (grants) {
                    activity.checkLocationSettings()
                } else {
                    // A true rationale flag means the user can still be asked again; when both
                    // flags are false, the else branch opens the app's system settings instead.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_COARSE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_FINE_LOCATION")) {
                        val locationSettingsCallback = activity.locationSettingsCallback
                        val locationPermissionLauncher = activity.locationPermissionLauncher
                        val locationPermissionMessageForTripRequest =
                            activity.getString(R.string.location_permission_message_for_trip_request)
                        // Both permission checks must return PERMISSION_GRANTED before the callback
                        // runs; one granted alone falls through to asking again.
                        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
                        ) {
                            locationSettingsCallback.onPositive()
                        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_COARSE_LOCATION")) {
                            // The listener gets both the permission launcher and the settings
                            // callback, so the dialog's answer can lead to either.
                            activity.showDialogWithCallback("ALLOW", "DENY", null, locationPermissionMessageForTripRequest, false,
                                PermissionRationaleListener(locationPermissionLauncher, locationSettingsCallback)
                            )
                        } else {
                            // Both permissions are requested in one call, so the result arrives as
                            // one map.
                            locationPermissionLauncher.launch(arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"), null)
                        }
                    } else {
                        val appPermissionSettingsLauncher = activity.settingsLauncher
                        // The URI is "package:" plus this app's package name, which opens this
                        // app's own details page.
                        appPermissionSettingsLauncher.launch(Intent(
                            "android.settings.APPLICATION_DETAILS_SETTINGS",
                            Uri.parse("package:" + activity.packageName)
                        ), null)
                    }
                }
            }
        }
    }

    /** A bottom tab shows its page; the page change then checks the tab and sets the title. */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Finds the index of the menu item whose id matches the one clicked and uses it as the
        // pager page, so menu order must match page order; no match throws NoSuchElementException.
        val bottomMenu = (activity.binding as ActivityHomeBinding).bottomNavigation.menu
        (activity.binding as ActivityHomeBinding).homeViewPager.currentItem =
            (0 until bottomMenu.size()).first { bottomMenu.getItem(it).itemId == item.itemId }
        // Returning true marks the item as selected in the bar.
        return true
    }
}
