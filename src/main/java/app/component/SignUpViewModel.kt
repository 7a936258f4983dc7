/*
 * Validates sign-up input, builds the multipart registration request, and exposes the registration
 * and profile calls as LiveData of ApiResponse. Each call is mapped through SignUpResponseMapper,
 * so success side effects land in preferences. Validation messages go to messageLiveData for the
 * fragment to show, and a rejected call returns an empty LiveData.
 */
package app.component

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.prefs.OwnerRentalPreferences
import co.cyteto.domain.usecase.EmptyLiveData
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.apiusecase.UserProfileApiUseCase
import co.cyteto.domain.apiusecase.UserRegistrationApiUseCase
import co.cyteto.domain.usecase.ApiResponse
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SignUpViewModel @Inject constructor(
    val sharedPrefHelper: OwnerRentalPreferences,
    private val application: Application,
    private val userRegistrationApiUseCase:UserRegistrationApiUseCase,
    private val userProfileApiUseCase:UserProfileApiUseCase
): ViewModel() {

    override fun onCleared() {
        userProfileApiUseCase.clear()
        userRegistrationApiUseCase.clear()
    }

    val messageLiveData = MutableLiveData<String>()

    fun getUserProfileData():LiveData<ApiResponse<Any>>{
        // Device id and Firebase token come from preferences; mapper action 1 marks the user as
        // logged in once the profile call succeeds.
        val params=UserProfileApiUseCase.Params("android",sharedPrefHelper.getString("deviceId"),sharedPrefHelper.getString("firebaseToken"))
        return Transformations.map(userProfileApiUseCase.execute(params) as LiveData<ApiResponse<Any>>, SignUpResponseMapper(this,1))
    }

    fun register(
        cytetoToken: String,
        profileImageFile: File?,
        name: String,
        gender: String,
        otpCode: String,
        email: String
    ): LiveData<ApiResponse<Any>> = when {
        // Checks run in order and the first match wins. An empty name or email returns an empty
        // LiveData with no message, unlike the later checks.
        name.isEmpty() -> EmptyLiveData.create()

        email.isEmpty() -> EmptyLiveData.create()

        !(email.isNotEmpty() && Regex("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+").matches(email)) -> {
            messageLiveData.value = application.getString(R.string.invalid_email)
            EmptyLiveData.create()
        }

        // The request is sent only when an image file is set. The file goes as the avatar form
        // part, every other field goes as a text/plain body, and the phone number is read from
        // preferences.
        profileImageFile != null -> {
            val params = UserRegistrationApiUseCase.Params(
                MultipartBody.Part.createFormData(
                    "avatar",
                    profileImageFile.name,
                    profileImageFile.asRequestBody("image/jpg".toMediaTypeOrNull())
                ),
                cytetoToken.toTextBody(),
                sharedPrefHelper.getString("user_phone").toTextBody(),
                name.toTextBody(),
                gender.toTextBody(),
                "".toTextBody(),
                "".toTextBody(),
                sharedPrefHelper.getString("firebaseToken").toTextBody(),
                otpCode.toTextBody(),
                email.toTextBody(),
                "".toTextBody(),
                "".toTextBody()
            )
            Transformations.map(userRegistrationApiUseCase.execute(params) as LiveData<ApiResponse<Any>>, SignUpResponseMapper(this,0))
        }
        else -> {
            messageLiveData.value = application.getString(R.string.profile_image_required)
            EmptyLiveData.create()
        }

    }


    private fun String.toTextBody(): RequestBody = toRequestBody("text/plain".toMediaTypeOrNull())
}
