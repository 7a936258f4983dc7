package notification

import android.graphics.BitmapFactory
import logging.AppLog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Receives a push message's picture from OkHttp: decodes the body into a bitmap and posts it to
 * the view model's bitmapLiveData. A failed download or an undecodable body posts nothing.
 */
class ImageCallback(
    private val imageUrl: String,
    private val viewModel: NotificationViewModel
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        AppLog.logError("Notification image $imageUrl: ${e.message}")
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            val bitmap = if (it.isSuccessful) BitmapFactory.decodeStream(it.body?.byteStream()) else null
            if (bitmap != null) viewModel.bitmapLiveData.postValue(bitmap) else AppLog.logError("Notification image $imageUrl: no picture")
        }
    }
}
