package testing

import android.content.pm.ProviderInfo
import app.component.SignUpFragment
import app.otp.VerifyOtpFragment
import app.splash.SplashFragment
import co.cyteto.agent.application.RentalOwnerApplication
import com.google.firebase.provider.FirebaseInitProvider
import com.squareup.picasso.PicassoProvider
import login.LoginFragment

/**
 * The app's Application as Robolectric runs it (robolectric.properties). A device starts the
 * manifest's content providers (Firebase's and Picasso's) before Application.onCreate; Robolectric
 * does not start them, so this does it first. Each test runs as a new process would: the entry
 * screens' static instances start empty.
 */
class HostApplication : RentalOwnerApplication() {

    override fun onCreate() {
        FirebaseInitProvider().attachInfo(this, ProviderInfo().apply { authority = "$packageName.firebaseinitprovider" })
        PicassoProvider().attachInfo(this, ProviderInfo().apply { authority = "$packageName.com.squareup.picasso" })
        SplashFragment.instance = null
        LoginFragment.instance = null
        VerifyOtpFragment.instance = null
        SignUpFragment.instance = null
        super.onCreate()
    }
}
