/*
 * A contract for use cases that suspend and return their result directly, with params optional.
 */
package co.cyteto.domain.usecase

interface CoroutineUseCase<in Params, Type> : UseCase {
    suspend fun execute(params: Params? = null): Type
}
