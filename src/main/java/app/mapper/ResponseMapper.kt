package app.mapper

import app.extensions.mapApiResponse
import co.cyteto.domain.usecase.ApiResponse

/**
 * Maps a raw API response object to its domain entity. As a function it maps a whole
 * ApiResponse, so repositories pass a mapper straight to LiveData's map: only a success is
 * mapped, progress and failure pass through.
 */
interface ResponseMapper<R, E> : (ApiResponse<R>) -> ApiResponse<E> {

    fun map(responseObject: R): E

    override fun invoke(apiResponse: ApiResponse<R>): ApiResponse<E> = mapApiResponse(apiResponse, this)
}
