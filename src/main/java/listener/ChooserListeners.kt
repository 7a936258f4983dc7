package listener

import android.content.DialogInterface
import android.view.View
import app.imagepicker.ImagePickerCallback
import com.github.dhaval2404.imagepicker.constant.ImageProvider

/** The image chooser's camera row: closes the chooser and starts the camera. */
class CameraPickListener(private val callback: ImagePickerCallback, private val dialog: DialogInterface) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        callback.onProviderChosen(ImageProvider.CAMERA)
    }
}

/** The image chooser's gallery row: closes the chooser and opens the gallery. */
class GalleryPickListener(private val callback: ImagePickerCallback, private val dialog: DialogInterface) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        callback.onProviderChosen(ImageProvider.GALLERY)
    }
}

/** The chooser closed by back or an outside touch: reports a cancel. */
class ChooserListener(private val callback: ImagePickerCallback) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) = callback.onCancel()
}

/** The chooser's Cancel button: reports a cancel. */
class ChooserCancelListener(private val callback: ImagePickerCallback) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = callback.onCancel()
}

/** Passes the chooser's dismissal on to listener, if any. */
class ChooserDismissListener(private val listener: DialogInterface.OnDismissListener?) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        listener?.onDismiss(dialog)
    }
}
