package app.resource

import co.cyteto.domain.usecase.ApiResponse
import io.reactivex.rxjava3.observers.DisposableSingleObserver

/**
 * Posts the call's answer or error to the resource's result.
 */
class ResultObserver<T : Any>(private val owner: NetworkBoundResource<T>) : DisposableSingleObserver<T>() {

    override fun onSuccess(t: T) {
        owner.result.value = ApiResponse.success(t)
    }

    override fun onError(e: Throwable) {
        owner.result.value = ApiResponse.failure(e)
    }
}
