/*
 * Routes clicks on the sign-up screen to one of three actions chosen by the integer given at
 * construction: 0 pops the back stack, 1 opens a square-cropped image picker, and any other value
 * reads the form and starts registration, which RegistrationObserver then watches. The handler
 * keeps no state of its own. It reads and writes the fragment's fields, so the file picked by
 * action 1 is the one a later registration click sends.
 */
package app.component

import android.app.Activity
import android.view.View
import app.ui.helpers.validateRequired
import co.cyteto.busexpress.countermaster.databinding.FragmentSignupBinding
import app.imagepicker.ImagePickerBuilder
import java.io.File

class ClickHandler(val fragment: SignUpFragment,private val action:Int):View.OnClickListener {
    override fun onClick(v: View?) {
        with(fragment){
            when(action){
                0->{
                    requireActivity().supportFragmentManager.popBackStack()
                }
                1->{
                    ImagePickerBuilder(requireActivity()).also {
                        it.cropX = 1f
                        it.cropY = 1f
                        it.cropEnabled=true
                        it.maxImageSize=200*1024L
                        it.maxWidth = 350
                        it.maxHeight = 350
                    }.start { resultCode, data ->
                        if (resultCode == Activity.RESULT_OK) {
                            // The file path comes from a result extra, while the preview uses the
                            // result's URI. If the extra is missing, profileImageFile becomes
                            // null, and the next registration is refused by the view model because
                            // no image is set.
                            val imagePath = data?.getStringExtra("extra.file_path")
                            profileImageFile=imagePath?.let { File(it) }
                            (binding!! as FragmentSignupBinding).profileIv.setImageURI(data?.data)
                        }
                    }
                }
                else ->{
                    (binding!! as FragmentSignupBinding).apply {
                        val userName = fullNameEt.validateRequired()
                        val userEmail = emailEt.validateRequired()
                        // Any state other than the male button being checked, including neither
                        // button being checked, sends FEMALE.
                        val userGender = if (radioMale.isChecked) "MALE" else "FEMALE"
                        viewModel.register("YOUR_API_TOKEN", profileImageFile, userName, userGender, sharedPrefHelper.getString("otpCode"), userEmail).observe(fragment,RegistrationObserver(fragment))
                    }
                }
            }

        }
    }
}
