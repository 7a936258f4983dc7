/*
 * Holds an injected OwnerRentalPreferences instance and exposes it as sharedPrefHelper.
 */
package app.mapper

import app.prefs.OwnerRentalPreferences
import javax.inject.Inject

class SharedPrefHolder @Inject constructor(
    val sharedPrefHelper: OwnerRentalPreferences
) {

}
