/*
 * A contract for non-suspending use cases whose execute returns Type directly, with params
 * optional.
 */
package co.cyteto.domain.usecase

interface LocalLiveDataUseCase<in Params, Type> : UseCase {
    fun execute(params: Params? = null): Type
}
