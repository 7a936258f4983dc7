/*
 * Handles clicks on the profile-edit screen, with the behaviour chosen by a mode fixed at
 * construction. Mode 0 validates the entered name and email and submits a profile update. Any
 * other mode opens a square image picker whose result becomes the photo to upload. Both branches
 * run in the activity's scope, using its binding, view model, shared preferences and photo file.
 * The update result is observed with the activity as lifecycle owner and handed to
 * ProfileUpdateObserver.
 */
package ownerprofile

import android.app.Activity
import android.view.View
import androidx.lifecycle.LiveData
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.apiusecase.UpdateUserProfileApiUseCase
import co.cyteto.domain.usecase.EmptyLiveData
import co.cyteto.ownerprofileupdate.EditOwnerProfileActivity
import app.ui.helpers.validateRequired
import app.imagepicker.ImagePickerBuilder
import java.io.File

class ProfileClickListener(
    private val activity: EditOwnerProfileActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> activity.run {
                val params = UpdateUserProfileApiUseCase.Params(
                    photoFile,
                    binding.fullNameEt.validateRequired(),
                    binding.emailEt.validateRequired(),
                    sharedPref.get("firebaseToken")
                )
                // An empty name sends nothing; an empty or malformed email is reported as invalid
                val observer: LiveData<*> = viewModel.run {
                    if (params.name.isEmpty()) {
                        EmptyLiveData.create()
                    } else if (params.email.isNotEmpty()) {
                        if (Regex("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+").matches(params.email)) {
                            updateUserProfileApiUseCase.execute(params)
                        } else {
                            messageRes.value = R.string.invalid_email
                            EmptyLiveData.create()
                        }
                    } else {
                        messageRes.value = R.string.invalid_email
                        EmptyLiveData.create()
                    }
                }

                observer.observe(this, ProfileUpdateObserver<Any?>(this))
            }

            else -> activity.run {
                // Asks for a 1:1 crop no larger than 350×350 pixels and 200 × 1024 = 204800 bytes.
                ImagePickerBuilder(this).apply {
                    cropX = 1f
                    cropY = 1f
                    cropEnabled = true
                    maxImageSize = 200 * 1024L
                    maxWidth = 350
                    maxHeight = 350
                }.start { requestCode, intent ->
                    if (requestCode == Activity.RESULT_OK) {
                        // The path comes from the extra.file_path extra; if that extra is absent,
                        // photoFile becomes null.
                        photoFile =
                            intent?.getStringExtra("extra.file_path")?.let {
                                File(it)
                            }
                        binding.profileImage.setImageURI(intent?.data)
                    }
                }
            }
        }

    }
}
