/*
 * Configures and launches an image picker activity, packing the builder's public settings into an
 * intent Bundle. When the provider is BOTH, start first shows a chooser dialog whose listeners
 * share one ImagePickerCallback wrapping this builder and the caller's function; any other
 * provider goes straight to startImagePicker. startImagePicker reports the activity result to that
 * function inline through InlineActivityResult, and falls back to a plain startActivityForResult
 * when a ClassNotFoundException is thrown.
 */
package app.imagepicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.github.florent37.inlineactivityresult.callbacks.FailCallback
import com.github.florent37.inlineactivityresult.callbacks.SuccessCallback
import co.cyteto.busexpress.countermaster.R
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.github.florent37.inlineactivityresult.InlineActivityResult
import listener.CameraPickListener
import listener.ChooserCancelListener
import listener.ChooserDismissListener
import listener.ChooserListener
import listener.GalleryPickListener
import com.github.dhaval2404.imagepicker.constant.ImageProvider

class ImagePickerBuilder(private val activity: Activity) {
    var imageProvider: ImageProvider = ImageProvider.BOTH
    /**
     * mimeTypes is private and nothing in this class assigns it, so the extras carry an empty
     * array.
     */
    private var mimeTypes = arrayOf<String>()
    var cropEnabled: Boolean = false
    var cropX: Float = 0f
    var cropY: Float = 0f
    var maxWidth: Int = 0
    var maxHeight: Int = 0
    var maxImageSize: Long = 0

    fun start(function: (resultCode: Int, intent: Intent?) -> Unit) {
        // Only BOTH needs the chooser; a single provider launches the picker immediately with the
        // builder's current settings.
        if (imageProvider == ImageProvider.BOTH) {
            val imagePickerCallback = ImagePickerCallback(this, function)
            val inflater = LayoutInflater.from(activity)
            val view: View = inflater.inflate(R.layout.dialog_choose_app, null)
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(activity)
            builder.setTitle(R.string.title_choose_image_provider)
            builder.setView(view)
            // Cancelling by back press or outside touch and tapping the negative button both reach
            // the same callback, while the dismiss listener is given no callback.
            builder.setOnCancelListener(ChooserListener(imagePickerCallback))
            builder.setNegativeButton(
                R.string.action_cancel, ChooserCancelListener(
                    imagePickerCallback
                )
            )
            builder.setOnDismissListener(ChooserDismissListener(null))
            // The dialog must be shown before the row listeners are built, because each pick
            // listener receives the AlertDialog returned by show(). The !! requires the chooser
            // layout to contain both rows, otherwise a NullPointerException is thrown.
            val pickerDialog: AlertDialog = builder.show()
            view.findViewById<LinearLayout>(R.id.lytCameraPick)!!.setOnClickListener(
                CameraPickListener(
                    imagePickerCallback,
                    pickerDialog
                )
            )
            view.findViewById<LinearLayout>(R.id.lytGalleryPick)!!.setOnClickListener(
                GalleryPickListener(imagePickerCallback, pickerDialog)
            )

        } else {
            startImagePicker(function)
        }
    }

    fun startImagePicker(function: ((request: Int, intent: Intent?) -> Unit)?) {
        try {
            val intent = Intent(activity, ImagePickerActivity::class.java)
            intent.putExtras(buildExtras())
            // The inline route requires the activity to be an AppCompatActivity.
            val inlineActivityResult = InlineActivityResult(activity as AppCompatActivity)
            // Success and failure are both reported to the same callback
            inlineActivityResult.successCallbacks.add(SuccessCallback {
                // Both callbacks pass the raw result code and data intent to the caller's
                // function, so the caller tells success from failure by resultCode; a null
                // function means results are ignored.
                function?.invoke(it.resultCode, it.data)
            })
            inlineActivityResult.startForResult(intent)
            inlineActivityResult.failCallbacks.add(FailCallback {
                function?.invoke(it.resultCode, it.data)
            })
        } catch (e: Exception) {
            // Any other exception is caught here and nothing is launched.
            if (e is ClassNotFoundException) {
                Toast.makeText(
                    activity,
                    "InlineActivityResult library not installed falling back to default method, please install it from https://github.com/florent37/InlineActivityResult if you want to get inline activity results.",
                    Toast.LENGTH_LONG
                ).show()

                val intent = Intent(activity, ImagePickerActivity::class.java)
                intent.putExtras(buildExtras())
                // On this path the function is not called; the result goes to the activity's own
                // onActivityResult with this request code.
                activity.startActivityForResult(intent, 2404)
            }
        }
    }

    /**
     * The keys are string literals that the picker activity reads back; the save directory extra
     * is always put as null.
     */
    fun buildExtras(): Bundle {
        return Bundle().apply {
            putSerializable("extra.image_provider", imageProvider)
            putStringArray("extra.mime_types", mimeTypes)
            putBoolean("extra.crop", cropEnabled)
            putFloat("extra.crop_x", cropX)
            putFloat("extra.crop_y", cropY)
            putInt("extra.max_width", maxWidth)
            putInt("extra.max_height", maxHeight)
            putLong("extra.image_max_size", maxImageSize)
            putString("extra.save_directory", null)
        }
    }


}
