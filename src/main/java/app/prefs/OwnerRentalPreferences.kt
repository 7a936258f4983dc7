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

    /**
     * A missing key gives the empty string, never null.
     */
    fun getString(key: String): String {
        return preferences.getString(key, "")!!
    }

    /**
     * A missing key gives -1, so stored values of -1 cannot be told apart from absence.
     */
    fun getInt(key: String): Int {
        return preferences.getInt(key, -1)
    }

    fun getBoolean(key: String): Boolean {
        return preferences.getBoolean(key, false)
    }

}
