/*
 * Turns API responses into UI and cache updates for the ticketing company activity, and the
 * constructor's responseType decides how each emission is read. With 0, the value is handled as a
 * company list response: progress goes to the activity's progress bar, failures become a Bangla
 * message shown through activity.errorUi, and success adds the data to activity.companies and
 * resubmits it to the adapter. With any other value, it is handled as a subscription result:
 * success rewrites the cached subscribed companies and boarding points in a view-model coroutine,
 * then shows a toast and finishes the activity, while failures go to activity.showError. Apart
 * from its two constructor values, the observer keeps nothing between emissions; everything it
 * reads and writes lives on the activity and its view model.
 */
package app.company.ui

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.entity.SubscribeCompanyApiEntity
import co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity
import co.cyteto.domain.entity.local.SubscribedCompanyLocalEntity
import co.cyteto.domain.usecase.ApiResponse
import co.cyteto.ticketingcompany.TicketingCompanyActivity
import com.google.gson.JsonParser
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * responseType 0 selects the company-list handling; every other value, for example 1, selects the
 * subscription handling.
 */
class CompanySubscriptionObserver(
    private val activity: TicketingCompanyActivity,
    private val responseType: Int
) : Observer<Any> {
    /**
     * Every emission must be an ApiResponse, or the cast in either branch throws
     * ClassCastException.
     */
    override fun onChanged(it: Any) {
        when (responseType) {
            0 -> when (val result = it as ApiResponse<*>) {
                is ApiResponse.Failure -> {
                    // SocketTimeoutException is checked before IOException because it is a
                    // subclass of IOException; in the other order, timeouts would get the general
                    // network message.
                    val throwable = result.e
                    // ── Map the error to a Bangla message ─────────────
                    val messageBn = when (val error = throwable) {
                        is SocketTimeoutException ->
                            "\u0989\u09ab! \u09b8\u0982\u09af\u09cb\u0997\u09c7\u09b0 \u09b8\u09ae\u09af\u09bc \u09b6\u09c7\u09b7, \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"

                        is IOException ->
                            "\u0986\u09aa\u09a8\u09be\u09b0 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09b8\u0982\u09af\u09cb\u0997 \u099a\u09c7\u0995 \u0995\u09b0\u09c7, \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"

                        is HttpException -> try {
                            // Takes the message field of the HTTP error body parsed as JSON, and
                            // falls back to a fixed text when it is empty. A null or unparsable
                            // body, a non-object root or a missing message field throws and lands
                            // in the catch, which shows the generic text.
                            JsonParser.parseString(
                                error.response()?.errorBody()?.string()
                            ).asJsonObject["message"].asString
                                .takeIf { it.isNotEmpty() }
                                ?: "\u0989\u09ab! \u0995\u09bf\u099b\u09c1 \u09ad\u09c1\u09b2 \u09b9\u09af\u09bc\u09c7\u099b\u09c7"
                        } catch (e: Exception) {
                            "\u0985\u099c\u09be\u09a8\u09be \u09a4\u09cd\u09b0\u09c1\u099f\u09bf \u0998\u099f\u09c7\u099b\u09c7, \u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
                        }

                        else -> "\u0985\u099c\u09be\u09a8\u09be \u09a4\u09cd\u09b0\u09c1\u099f\u09bf \u0998\u099f\u09c7\u099b\u09c7, \u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
                    }

                    // ── Show the Bangla message ───────────
                    activity.errorUi.showError(messageBn)
                }
                is ApiResponse.Progress -> {
                    // Progress emissions pass their loading flag and the shared progress bar to
                    // the activity.
                    activity.showProgress(result.loading, activity.binding.progressBar)
                }
                is ApiResponse.Success -> {
                    // Adds the returned items to activity.companies instead of replacing its
                    // contents.
                    activity.companies.addAll(
                        result.data as Collection<Nothing>
                    )
                    // toList() passes a separate copy, so later addAll calls on activity.companies
                    // do not change the list the adapter already holds.
                    activity.adapter.submitList(activity.companies.toList())
                }
            }
            else -> {
                // In this branch, the success payload is read as a list of
                // SubscribeCompanyApiEntity.
                val response = (it as ApiResponse<List<SubscribeCompanyApiEntity>>)
                when (response) {
                    is ApiResponse.Success -> {

                        val subscribedCompanies = response.data

                        // Each API company becomes a cache row keeping only id, name and
                        // direction; its boardPointList is mapped separately inside the coroutine.
                        val companies = subscribedCompanies.map {
                            SubscribedCompanyLocalEntity(
                                companyId = it.companyId,
                                companyName = it.companyName,
                                direction = it.companyDirection
                            )
                        }
                        // The cache writes run in order in a coroutine on the view model's scope:
                        // clear companies, insert the new ones, clear boarding points, then insert
                        // each company's points.
                        activity.getViewModel().viewModelScope.launch {
                            // The delete runs before the insert, so the rows from this response
                            // are written after whatever the delete use case removes.
                            activity.getViewModel().deleteSubscribedCompanyApiUseCase.execute()
                            activity.getViewModel().insertSubscribedCompanyApiUseCase.execute(companies)
                            activity.getViewModel().deleteSubscribedCompanyBoardingPointApiUseCase.execute()
                            subscribedCompanies.forEach {
                                // Each boarding point row takes its companyId from the boarding
                                // point's own boardingPointCompanyId, not from the enclosing
                                // company's companyId.
                                val boardingPoints = it.boardPointList.map { boarding ->
                                    SubscribedBoardingPointLocalEntity(
                                        companyId = boarding.boardingPointCompanyId,
                                        boardingPointId = boarding.boardingPointId,
                                        boardingName = boarding.boardingPointName,
                                        direction = boarding.boardingPointDirection
                                    )
                                }

                                // The cached boarding points were cleared once above; each company's
                                // points are inserted in turn.
                                activity.getViewModel()
                                    .insertSubscribedCompanyBoardingPointApiUseCase.execute(
                                        boardingPoints
                                    )
                            }

                            // The success toast and finish() run once the writes are done.
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.successful_company_subscription),
                                Toast.LENGTH_SHORT
                            ).show()
                            // If any use case above throws, the coroutine stops before this point,
                            // so neither the toast nor finish() runs and the activity stays open.
                            activity.finish()
                        }

                    }

                    is ApiResponse.Failure -> {
                        // The error mapping matches the company-list branch, but here the message
                        // goes to activity.showError instead of activity.errorUi.
                        val throwable = response.e
                        // ── Map the error to a Bangla message ─────────────
                        val messageBn = when (val error = throwable) {
                            is SocketTimeoutException ->
                                "\u0989\u09ab! \u09b8\u0982\u09af\u09cb\u0997\u09c7\u09b0 \u09b8\u09ae\u09af\u09bc \u09b6\u09c7\u09b7, \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"

                            is IOException ->
                                "\u0986\u09aa\u09a8\u09be\u09b0 \u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u09b8\u0982\u09af\u09cb\u0997 \u099a\u09c7\u0995 \u0995\u09b0\u09c7, \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"

                            is HttpException -> try {
                                JsonParser.parseString(
                                    error.response()?.errorBody()?.string()
                                ).asJsonObject["message"].asString
                                    .takeIf { it.isNotEmpty() }
                                    ?: "\u0989\u09ab! \u0995\u09bf\u099b\u09c1 \u09ad\u09c1\u09b2 \u09b9\u09af\u09bc\u09c7\u099b\u09c7"
                            } catch (e: Exception) {
                                "\u0985\u099c\u09be\u09a8\u09be \u09a4\u09cd\u09b0\u09c1\u099f\u09bf \u0998\u099f\u09c7\u099b\u09c7, \u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
                            }

                            else -> "\u0985\u099c\u09be\u09a8\u09be \u09a4\u09cd\u09b0\u09c1\u099f\u09bf \u0998\u099f\u09c7\u099b\u09c7, \u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8!"
                        }

                        // ── Show the Bangla message ───────────
                        activity.showError(messageBn)
                    }
                    is ApiResponse.Progress -> {
                        // Loading state for the subscription request uses the same progress bar as
                        // the company list.
                        activity.showProgress(response.loading, activity.binding.progressBar)
                    }
                }
            }
        }
    }
}
