/*
 * Turns a failure into a status code and a user-facing message. Timeouts and other I/O failures
 * get fixed messages, and HTTP errors use the message field of their JSON error body. Anything
 * else gets a generic fallback.
 */
package app.errors

import com.google.gson.JsonParser
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException

object ErrorMessages {

/**
 * Only HttpException carries a status code. Every other throwable reports 0.
 */
fun getStatusCode(throwable: Throwable): Int {
    return if (throwable is HttpException) throwable.code() else 0
}

fun getErrorMessage(throwable: Throwable): String {
    // SocketTimeoutException is itself an IOException, so it must be tested first or the general
    // I/O message would hide it.
    if (throwable is SocketTimeoutException) {
        return "\u0989\u09ab! \u09b8\u0982\u09af\u09cb\u0997\u09c7\u09b0 \u09b8\u09ae\u09af\u09bc \u09b6\u09c7\u09b7, \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
    } else if (throwable is IOException) {
        return "\u0986\u09aa\u09a8\u09be\u09b0 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09b8\u0982\u09af\u09cb\u0997 \u099a\u09c7\u0995 \u0995\u09b0\u09c7, \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
    } else if (throwable is HttpException) return try {
        // A missing body, non-object JSON, or a missing or non-string message field throws inside
        // the try and ends in the catch with the generic message.
        val error = throwable.response()?.errorBody()?.string()
        val jsonObject = JsonParser.parseString(error).asJsonObject
        val message = jsonObject["message"].asString
        // An empty message field falls back to a separate short message, so the user never sees a
        // blank text.
        if (message.isEmpty()) {
            return "\u0989\u09ab! \u0995\u09bf\u099b\u09c1 \u09ad\u09c1\u09b2 \u09b9\u09af\u09bc\u09c7\u099b\u09c7"
        }
        message
    } catch (e: Exception) {
        return "\u0985\u099c\u09be\u09a8\u09be \u09a4\u09cd\u09b0\u09c1\u099f\u09bf \u0998\u099f\u09c7\u099b\u09c7, \u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
    }
    return "\u0985\u099c\u09be\u09a8\u09be \u09a4\u09cd\u09b0\u09c1\u099f\u09bf \u0998\u099f\u09c7\u099b\u09c7, \u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
}
}
