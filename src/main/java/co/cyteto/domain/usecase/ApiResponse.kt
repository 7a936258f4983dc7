package co.cyteto.domain.usecase

/**
 * A generic class that holds a value with its loading status.
 */
sealed class ApiResponse<out T> {

    /**
     * loading is var, so holders may change it after creation; data is read-only.
     */
    internal data class Progress<out T : Any>(var loading: Boolean) : ApiResponse<T>()

    internal data class Success<out T>(val data: T) : ApiResponse<T>()

    internal data class Failure<out T : Any>(val e: Throwable) : ApiResponse<T>()

    companion object {

        fun <T> success(data: T): ApiResponse<T> = Success(data)

        /**
         * Only T : Any is allowed, so failure and loading cannot be typed with a nullable T, while
         * success can.
         */
        fun <T : Any> failure(e: Throwable): ApiResponse<T> = Failure(e)

        fun <T : Any> loading(isLoading: Boolean): ApiResponse<T> = Progress(isLoading)
    }
}
