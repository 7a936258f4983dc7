/*
 * Lets the owner edit their profile: onCreateUi sets up the error view, toolbar, view-model toasts
 * and two buttons, then loads the profile. loadProfile runs the profile use case with platform,
 * device id and Firebase token taken from the view model's preferences and observes the result.
 * Success fills the binding, failure turns the throwable into a message for the error view, and
 * progress toggles a card overlay. Retrying from the error view reruns the same request. errorUi
 * must be assigned before loadProfile runs, and viewModelFactory must be injected before viewModel
 * is first read.
 */
package co.cyteto.ownerprofileupdate

import app.prefs.OwnerRentalPreferences
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.iamkamrul.errorui.ErrorUiController
import app.extensions.getActivityViewModel
import app.extensions.setupToolbar
import app.base.BaseActivity
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.apiusecase.UserProfileApiUseCase
import co.cyteto.domain.usecase.ApiResponse
import com.google.gson.JsonParser
import viewmodel.ViewModelFactory
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import javax.inject.Inject
import app.ui.refresh.RefreshListener
import utils.ViewBindingUtils
import ownerprofile.EditOwnerProfileViewModel
import ownerprofile.ProfileClickListener
import ownerprofile.ViewModelInitializer
import ui.profile.EditOwnerProfileBinding
import retrofit2.HttpException

@Suppress("MemberVisibilityCanBePrivate")
class EditOwnerProfileActivity : BaseActivity<EditOwnerProfileBinding>(), RefreshListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var sharedPref: OwnerRentalPreferences

    /**
     * Built on first access, so viewModelFactory must already be injected when onCreateUi first
     * touches viewModel.
     */
    val viewModel: EditOwnerProfileViewModel by lazy {
        getActivityViewModel(viewModelFactory, EditOwnerProfileViewModel::class.java)
    }

    override fun onCreateUi(savedInstanceState: Bundle?) {
        // Inside run, this is the error layout binding handed to the controller, so the refresh
        // listener needs the qualified activity reference.
        activityBinding.errorUiLL.run {
            errorUi = ErrorUiController(this, null)
            errorUi.setRefreshListener(this@EditOwnerProfileActivity)
        }

        //Setup Toolbar
        val topAppBar = activityBinding.topAppBarL.view as Toolbar
        setupToolbar(
            this,
            topAppBar,
            getString(R.string.edit_profile)
        )

        activityBinding.mainSv.isVerticalScrollBarEnabled = false

        // Null values are skipped; every other value is a string resource id, shown as a short
        // toast through the application context.
        viewModel.messageRes.observe(this){
            it?.let {
                Toast.makeText(appContext, getString(it), Toast.LENGTH_SHORT).show()
            }
        }

        // The same listener type serves both buttons, told apart by the index passed to it: 0 for
        // update and 1 for the photo picker.
        activityBinding.updateProfileBtn.setOnClickListener(
            ProfileClickListener(this, 0)
        )
        activityBinding.profileImage.setOnClickListener(
            ProfileClickListener(this, 1)
        )

        loadProfile()
    }

    override fun inflateBinding() = EditOwnerProfileBinding.inflate(layoutInflater)

    //fetch user profile information and set on field
    private fun loadProfile() {
        // Each call, including each retry, starts a new request and registers a new observer tied
        // to this activity's lifecycle.
        viewModel.userProfileApiUseCase.execute(
            UserProfileApiUseCase.Params(
                "android",
                viewModel.sharedPrefHelper.getString("deviceId"),
                viewModel.sharedPrefHelper.getString("firebaseToken")
            )
        )
            .observe(this) {
                it?.let { profileRes ->
                    when (profileRes) {
                        is ApiResponse.Success -> activityBinding.setProfile(profileRes.data)
                        is ApiResponse.Failure -> {
                            // The timeout case has to come before IOException because
                            // SocketTimeoutException is a subclass of it. In the reverse order,
                            // timeouts would get the connection message.
                            var errMsg = when (val throwable = profileRes.e) {
                                is SocketTimeoutException -> "উফ! সংযোগের সময় শেষ, আবার চেষ্টা করুন!"
                                is IOException -> "আপনার ইন্টারনেট সংযোগ চেক করে, আবার চেষ্টা করুন!"
                                is HttpException -> try {
                                    // Parses the HTTP error body as a JSON object and uses its
                                    // message field. An empty message falls back to a fixed text.
                                    // A null body, non-object JSON or missing field throws and
                                    // ends in the catch's unknown-error text.
                                    val jsonObject = JsonParser.parseString(
                                        throwable.response()?.errorBody()?.string()
                                    )
                                        .asJsonObject
                                    jsonObject.get("message").asString.ifEmpty { "উফ! কিছু ভুল হয়েছে" }
                                } catch (e: Exception) {
                                    "অজানা ত্রুটি ঘটেছে, দয়া করে আবার চেষ্টা করুন!"
                                }
                                else -> "অজানা ত্রুটি ঘটেছে, দয়া করে আবার চেষ্টা করুন!"
                            }

                            errorUi.showError(errMsg)
                        }
                        is ApiResponse.Progress -> showProgress(
                            profileRes.loading,
                            activityBinding.progressBarL.view as CardView
                        )
                    }
                }
            }
    }

    /**
     * Assigned in onCreateUi before loadProfile runs, so the failure branch can use it.
     */
    private lateinit var errorUi: ErrorUiController

    /**
     * Called from the error view registered in onCreateUi; reloading repeats the whole profile
     * request.
     */
    override fun onRetry() {
        loadProfile()
    }

    override fun setupCallbacks() {
        ViewBindingUtils.inject(this, ViewModelInitializer(this))
            .attach(this)
    }

    var photoFile: File? = null
}
