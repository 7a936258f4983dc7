package testing

import android.content.pm.ProviderInfo
import co.cyteto.agent.application.RentalOwnerApplication
import com.google.firebase.provider.FirebaseInitProvider
import com.squareup.picasso.PicassoProvider

/**
 * The app's Application as Robolectric runs it (robolectric.properties). A device starts the
 * manifest's content providers (Firebase's and Picasso's) before Application.onCreate; Robolectric
 * does not start them, so this does it first.
 */
class HostApplication : RentalOwnerApplication() {

    override fun onCreate() {
        FirebaseInitProvider().attachInfo(this, ProviderInfo().apply { authority = "$packageName.firebaseinitprovider" })
        PicassoProvider().attachInfo(this, ProviderInfo().apply { authority = "$packageName.com.squareup.picasso" })
        super.onCreate()
    }
}
