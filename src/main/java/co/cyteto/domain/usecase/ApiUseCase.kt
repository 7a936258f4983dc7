/*
 * A contract for use cases that report asynchronously through LiveData of ApiResponse, with params
 * optional.
 */
package co.cyteto.domain.usecase

import androidx.lifecycle.LiveData

interface ApiUseCase<in Params, Type> : UseCase {
    fun clear()
    fun execute(params: Params? = null): LiveData<ApiResponse<Type>>
}
