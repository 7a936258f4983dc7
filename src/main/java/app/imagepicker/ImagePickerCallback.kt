package app.imagepicker

import android.app.Activity
import android.content.Intent
import com.github.dhaval2404.imagepicker.constant.ImageProvider

/**
 * The answer of the camera-or-gallery chooser: a choice starts the picker with that provider, a cancel
 * reports (RESULT_CANCELED, null) to the caller's function.
 */
class ImagePickerCallback(
    private val builder: ImagePickerBuilder,
    private val function: (resultCode: Int, intent: Intent?) -> Unit
) {
    fun onProviderChosen(provider: ImageProvider) {
        builder.imageProvider = provider
        builder.startImagePicker(function)
    }

    fun onCancel() = function(Activity.RESULT_CANCELED, null)
}
