package app.location

import androidx.lifecycle.d0_2
import androidx.lifecycle.u_2

class LocationViewModel : d0_2() {
    val location = u_2<Coordinates>()

    data class Coordinates(
        val latitude: Double,
        val longitude: Double
    ) {
        // The string is labelled UserCurrentLocation, not Coordinates, so log output shows that
        // name.
        override fun toString(): String = "UserCurrentLocation(latitude=$latitude, longitude=$longitude)"
    }
}
