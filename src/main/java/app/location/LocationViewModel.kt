/*
 * Holds the latest coordinates in a LiveData that observers watch for changes. Coordinates
 * replaces its generated toString with its own label.
 */
package app.location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class LocationViewModel : ViewModel() {
    val locationLiveData = MutableLiveData<Coordinates>()

    data class Coordinates(
        val latitude: Double,
        val longitude: Double
    ) {
        override fun toString(): String = "UserCurrentLocation(latitude=$latitude, longitude=$longitude)"
    }
}
