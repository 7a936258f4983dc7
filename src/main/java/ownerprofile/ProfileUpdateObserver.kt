/*
 * Turns each ApiResponse from a profile update into feedback on the screen. A failure shows a
 * toast chosen by the error's type, and a progress value toggles the activity's progress card. A
 * success that carries an UpdateProfileApiEntity saves the returned name, avatar and email to
 * shared preferences and then closes the activity. Null values and values that are not an
 * ApiResponse are ignored.
 */
package ownerprofile

import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import co.cyteto.domain.entity.UpdateProfileApiEntity
import co.cyteto.domain.usecase.ApiResponse
import co.cyteto.ownerprofileupdate.EditOwnerProfileActivity
import com.google.gson.JsonParser
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

class ProfileUpdateObserver<T>(
    private val activity: EditOwnerProfileActivity
) : Observer<T> {

    override fun onChanged(t: T) {
        t?.run {
            if (this@run is ApiResponse<*>) {
                // SocketTimeoutException is a subclass of IOException, so the failure message
                // choice must test it before IOException; otherwise a timeout would get the
                // general connection message.
                when (this@run) {
                    is ApiResponse.Failure<*> -> Toast.makeText(
                        activity,
                        when (e) {
                            is SocketTimeoutException -> "\u0989\u09ab! \u09b8\u0982\u09af\u09cb\u0997\u09c7\u09b0 \u09b8\u09ae\u09af\u09bc \u09b6\u09c7\u09b7, \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
                            is IOException -> "\u0986\u09aa\u09a8\u09be\u09b0 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09b8\u0982\u09af\u09cb\u0997 \u099a\u09c7\u0995 \u0995\u09b0\u09c7, \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
                            is HttpException -> {
                                // Any exception thrown while reading the error body, parsing it as
                                // a JSON object or reading its message field falls back to the
                                // generic error text.
                                try {
                                    val errStr =
                                        (e as HttpException).response()?.errorBody()?.string()
                                    // Expects an error body shaped like {"message": "..."}; that
                                    // string is shown as it is.
                                    val msg =
                                        JsonParser.parseString(errStr).asJsonObject.get("message")
                                            .asString
                                    // An empty message string is replaced by a fixed fallback
                                    // text.
                                    if (msg.isNotEmpty()) msg
                                    else "\u0989\u09ab! \u0995\u09bf\u099b\u09c1 \u09ad\u09c1\u09b2 \u09b9\u09af\u09bc\u09c7\u099b\u09c7"
                                } catch (e: Exception) {
                                    "\u0985\u099c\u09be\u09a8\u09be \u09a4\u09cd\u09b0\u09c1\u099f\u09bf \u0998\u099f\u09c7\u099b\u09c7, \u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
                                }
                            }
                            else -> "\u0985\u099c\u09be\u09a8\u09be \u09a4\u09cd\u09b0\u09c1\u099f\u09bf \u0998\u099f\u09c7\u099b\u09c7, \u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
                        },
                        Toast.LENGTH_SHORT
                    ).show()
                    is ApiResponse.Progress<*> -> activity.showProgress(
                        loading,
                        activity.binding.progressBarL.progressBarL as CardView
                    )
                    is ApiResponse.Success<*> -> {
                        data.run {
                            if (this is UpdateProfileApiEntity) {
                                activity.sharedPref.put("name", agent.name)
                                // A null avatar is stored as an empty string.
                                activity.sharedPref.put("avatar", agent.avatar ?: "")
                                activity.sharedPref.put("email", agent.email)
                                // The activity closes only after a success with this entity type;
                                // failures and progress updates leave it open.
                                activity.finish()
                            }
                        }
                    }
                }
            }
        }
    }
}
