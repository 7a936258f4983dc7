// Stand-in for com.github.dhaval2404:imagepicker's ImagePickerActivity (the library is not served here):
// takes a photo with the camera app or picks one from the gallery (through the platform's intents),
// crops it to the requested aspect ratio, scales it down to the maximum size, compresses it under the
// byte limit and returns the file as the library does: the "extra.file_path" extra and the data uri.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import java.io.ByteArrayOutputStream
import java.io.File

class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val gallery = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val request = when (intent.getSerializableExtra(EXTRA_IMAGE_PROVIDER) as? ImageProvider ?: ImageProvider.BOTH) {
            ImageProvider.CAMERA -> camera
            ImageProvider.GALLERY -> gallery
            ImageProvider.BOTH -> Intent.createChooser(gallery, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera))
        }
        try {
            startActivityForResult(request, REQUEST_PICK)
        } catch (e: Exception) {
            finishWithError(e.message ?: "No app can provide an image")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK) return
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        try {
            val bitmap = readBitmap(data) ?: return finishWithError("No image was returned")
            val file = save(process(bitmap))
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)).putExtra(EXTRA_FILE_PATH, file.absolutePath))
            finish()
        } catch (e: Exception) {
            finishWithError(e.message ?: "The image could not be read")
        }
    }

    private fun readBitmap(data: Intent?): Bitmap? {
        val uri = data?.data
        if (uri != null) return contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        // The camera app without an output uri returns a thumbnail bitmap.
        return data?.extras?.get("data") as? Bitmap
    }

    /** Crops the centre to crop_x:crop_y when cropping is asked for, then scales into max_width x max_height. */
    private fun process(source: Bitmap): Bitmap {
        var bitmap = source
        val cropX = intent.getFloatExtra("extra.crop_x", 0f)
        val cropY = intent.getFloatExtra("extra.crop_y", 0f)
        if (intent.getBooleanExtra("extra.crop", false) && cropX > 0f && cropY > 0f) {
            val ratio = cropX / cropY
            var w = bitmap.width
            var h = (w / ratio).toInt()
            if (h > bitmap.height) {
                h = bitmap.height
                w = (h * ratio).toInt()
            }
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, maxOf(w, 1), maxOf(h, 1))
        }
        val maxW = intent.getIntExtra("extra.max_width", 0)
        val maxH = intent.getIntExtra("extra.max_height", 0)
        if (maxW > 0 && maxH > 0 && (bitmap.width > maxW || bitmap.height > maxH)) {
            val scale = minOf(maxW.toFloat() / bitmap.width, maxH.toFloat() / bitmap.height)
            bitmap = Bitmap.createScaledBitmap(bitmap, maxOf((bitmap.width * scale).toInt(), 1), maxOf((bitmap.height * scale).toInt(), 1), true)
        }
        return bitmap
    }

    /** Writes a JPEG, lowering the quality until it fits extra.image_max_size bytes (0 = no limit). */
    private fun save(bitmap: Bitmap): File {
        val maxSize = intent.getLongExtra("extra.image_max_size", 0L)
        var quality = 100
        var bytes: ByteArray
        do {
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            bytes = out.toByteArray()
            quality -= 10
        } while (maxSize > 0 && bytes.size > maxSize && quality > 0)
        val dir = intent.getStringExtra("extra.save_directory")?.let { File(it) } ?: File(cacheDir, "image_picker")
        dir.mkdirs()
        return File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").apply { writeBytes(bytes) }
    }

    private fun finishWithError(message: String) {
        setResult(RESULT_ERROR, Intent().putExtra("extra.error", message))
        finish()
    }

    companion object {
        const val RESULT_ERROR = 64
        private const val REQUEST_PICK = 4281
        private const val EXTRA_IMAGE_PROVIDER = "extra.image_provider"
        private const val EXTRA_FILE_PATH = "extra.file_path"
    }
}
