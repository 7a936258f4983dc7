package app.resource

import co.cyteto.domain.usecase.ApiResponse

class LoadingCallback<T>(val owner: NetworkBoundResource<T>, kind: Int) : c9.b_2<Any?> {

    override fun a(value: Any?) {
        // Loading turns on at subscription and off when the call ends, whichever way it ends.
        val response: ApiResponse<T> = ApiResponse.loading(true)
        // Skips reposting an equal state so observers are not notified twice.
        if (owner.result.value != response) {
            owner.result.value = response
        }
    }

    fun b(value: Any?, error: Any?) {
        val response: ApiResponse<T> = ApiResponse.loading(false)
        if (owner.result.value != response) {
            owner.result.value = response
        }
    }
}
