package app.reactive

import io.reactivex.rxjava3.core.Single

/**
 * A backend call: one answer or one error.
 */
typealias ApiCall<T> = Single<T>
