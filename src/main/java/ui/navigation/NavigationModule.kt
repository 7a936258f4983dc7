package ui.navigation

import android.app.Application
import co.cyteto.busexpress.countermaster.R

/**
 * Gives the backend's base URL: the app_base_url setting (res/values/settings.xml).
 */
class NavigationModule(private val application: Application) {

    val baseUrl: String
        get() = application.getString(R.string.app_base_url)
}
