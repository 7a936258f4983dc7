/*
 * Sets the owner's result to loading(true) when called with one argument and to loading(false)
 * when called with two. It writes only when the current value differs, so observers get no
 * repeated state.
 */
package app.resource

import co.cyteto.domain.usecase.ApiResponse
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Consumer

class LoadingCallback<T : Any>(val owner: NetworkBoundResource<T>, kind: Int) : Consumer<Any?>, BiConsumer<Any?, Any?> {

    override fun accept(value: Any?) {
        val response: ApiResponse<T> = ApiResponse.loading(true)
        if (owner.result.value != response) {
            owner.result.value = response
        }
    }

    override fun accept(value: Any?, error: Any?) {
        val response: ApiResponse<T> = ApiResponse.loading(false)
        if (owner.result.value != response) {
            owner.result.value = response
        }
    }
}
