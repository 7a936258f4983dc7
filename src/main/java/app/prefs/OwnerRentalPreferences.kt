/*
 * Wraps one private SharedPreferences file with typed getters and setters. Each setter writes a
 * single key in its own edit block, and each getter returns a default when the key is absent: the
 * empty string, -1 or false.
 */
package app.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class OwnerRentalPreferences(application: Application) {

    var preferences: SharedPreferences =
        application.getSharedPreferences("co.cyteto.sharedpref.ownerRental", Context.MODE_PRIVATE)

    fun putString(key: String, value: String) {
        preferences.edit {
            putString(key, value)
        }
    }

    fun getString(key: String): String {
        // A value stored under key with another type makes getString throw.
        return preferences.getString(key, "")!!
    }

    fun getInt(key: String): Int {
        // A stored -1 reads the same as a missing key.
        return preferences.getInt(key, -1)
    }

    fun getBoolean(key: String): Boolean {
        return preferences.getBoolean(key, false)
    }

    fun put(key: String, value: String) = putString(key, value)

    fun putInt(key: String, value: Int) {
        preferences.edit {
            putInt(key, value)
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit {
            putBoolean(key, value)
        }
    }

    /**
     * The stored value of any type as text; a missing key gives the empty string.
     */
    fun get(key: String): String {
        return preferences.all[key]?.toString() ?: ""
    }

}
