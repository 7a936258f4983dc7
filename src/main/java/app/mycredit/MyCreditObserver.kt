/*
 * Routes one activity's LiveData updates to its screen, picking a handler by the type number given
 * at construction. Credit results are saved to preferences and then shown from there. Statement
 * results replace the adapter's list. Failures in either stream become a user-facing message
 * through errorMessage. Progress events toggle the shared progress bar.
 */
package app.mycredit

import androidx.lifecycle.Observer
import co.cyteto.domain.entity.CreditStatementApiEntity
import co.cyteto.domain.entity.MyCreditEntity
import co.cyteto.domain.usecase.ApiResponse
import co.cyteto.mycredit.MyCreditActivity
import com.google.gson.JsonParser
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

class MyCreditObserver(
    val activity: MyCreditActivity,
    val type: Int
) : Observer<Any?> {
    // type selects which of the activity's LiveData streams this observer handles
    override fun onChanged(t: Any?) {
        when (type) {
            // A false value does nothing; only true calls onTrueEvent.
            0 -> if (t as Boolean) activity.onTrueEvent()
            1 -> observeCredit(t as ApiResponse<*>?)
            else -> observeStatements(t as ApiResponse<*>?)
        }
    }

    private fun observeCredit(response: ApiResponse<*>?) {
        when (response) {
            is ApiResponse.Success<*> -> {
                val credit = (response.data as MyCreditEntity).credit
                // The credit is written to preferences first, and the label is then filled from
                // prefManager rather than from the response.
                val editor = activity.prefManager.preferences.edit()
                editor.putInt("credit", credit)
                editor.apply()
                activity.binding.creditTv.text =
                    activity.prefManager.get("credit").toString()
            }
            is ApiResponse.Failure -> activity.errorUi.showError(errorMessage(response.e))
            is ApiResponse.Progress -> activity.showProgress(
                response.loading,
                activity.binding.progressBarL.progressBarL
            )
            else -> { }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun observeStatements(response: ApiResponse<*>?) {
        when (response) {
            is ApiResponse.Success<*> -> {
                val adapter = activity.transactionAdapter
                // The whole list is replaced rather than merged, so the full-refresh notify on the
                // next line is needed for rows to redraw.
                adapter.statements = response.data as List<CreditStatementApiEntity>
                adapter.notifyDataSetChanged()
            }
            is ApiResponse.Failure -> activity.errorUi.showError(errorMessage(response.e))
            is ApiResponse.Progress -> activity.showProgress(
                response.loading,
                activity.binding.progressBarL.progressBarL
            )
            else -> { }
        }
    }

    private fun errorMessage(throwable: Throwable): String {
        var message = "Whoops! Something went wrong"
        // SocketTimeoutException is itself an IOException, so it must be checked first or timeouts
        // would read as no internet.
        when (throwable) {
            is SocketTimeoutException -> message = "Whoops! connection time out, try again!"
            is IOException -> message = "No internet connection, try again!"
            // HTTP errors carry a JSON body with a "message" field
            is HttpException -> try {
                val errorBody = throwable.response()?.errorBody()?.string()
                // Any failure to read or parse the body falls to the catch below, for example a
                // body that is not a JSON object or has no "message" field.
                val errorMessage = JsonParser.parseString(errorBody).asJsonObject.get("message").asString
                // An empty server message keeps the default text; for example, {"message":"Limit
                // reached"} shows "Limit reached".
                if (errorMessage.isNotEmpty()) {
                    message = errorMessage
                }
            } catch (e: Exception) {
                message = "Unknown error occur, please try again!"
            }
            else -> message = "Unknown error occur, please try again!"
        }
        return message
    }
}
