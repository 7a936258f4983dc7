/*
 * Hands an API response back unchanged and records side effects of a success for the owner chosen
 * by the constructor. For the auth repository it stores profile fields in shared preferences and
 * starts a subscription sync. For the bid view model it advances paging, and for the OTP view
 * model it saves the auth token and login flag. A response that is not a success is returned with
 * nothing recorded.
 */
package app.runtime

import app.bidding.BidViewModel
import app.otp.VerifyOtpViewModel
import app.subscription.AuthRepositoryImpl
import co.cyteto.domain.entity.LoginApiEntity
import co.cyteto.domain.entity.UserProfileApiEntity
import co.cyteto.domain.usecase.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.mapper.Mapper

// One mapper serves several owners; the constructor used decides which bookkeeping runs.
class ResponseHandler private constructor(
    private val type: Int,
    private val owner: Any
) : Mapper<Any?, Any?> {

    constructor(viewModel: BidViewModel) : this(2, viewModel)

    constructor(viewModel: VerifyOtpViewModel) : this(3, viewModel)

    constructor(repository: AuthRepositoryImpl) : this(1, repository)

    override fun map(input: Any?): Any? {
        when (type) {
            1 -> {
                val repository = owner as AuthRepositoryImpl
                val response = input as ApiResponse<*>
                if (response is ApiResponse.Success<*>) {
                    // The sync runs in a new IO scope and nobody waits for it, so map writes the
                    // preferences and returns before the sync finishes.
                    CoroutineScope(Dispatchers.IO).launch { repository.syncSubscription(response) }
                    val store = repository.userDataStore
                    val data = response.data as UserProfileApiEntity
                    store.sharedPrefHelper.putInt("userId", data.id)
                    store.sharedPrefHelper.putString("avatar", data.avatar)
                    store.sharedPrefHelper.putString("email", data.email)
                    store.sharedPrefHelper.putString("user_phone", data.mobile)
                    store.sharedPrefHelper.putString("name", data.name)
                    store.sharedPrefHelper.putString("userProfileStatus", data.status)
                }
                return response
            }
            2 -> {
                val viewModel = owner as BidViewModel
                val response = input as ApiResponse<*>
                if (response is ApiResponse.Success<*>) {
                    // The page counter goes up on every success, even an empty one. For example,
                    // page n becomes n+1, and if that response held no items isLastPage is also
                    // set.
                    viewModel.page++
                    // An empty page means there is nothing more to load
                    if ((response.data as List<*>).isEmpty()) {
                        viewModel.isLastPage = true
                    }
                }
                return response
            }
            else -> {
                val viewModel = owner as VerifyOtpViewModel
                val response = input as ApiResponse<*>
                if (response is ApiResponse.Success<*>) {
                    viewModel.sharedPrefHelper.putString("userAuthKey", (response.data as LoginApiEntity).token)
                    viewModel.sharedPrefHelper.putBoolean("loginStatus", true)
                }
                return response
            }
        }
    }
}
