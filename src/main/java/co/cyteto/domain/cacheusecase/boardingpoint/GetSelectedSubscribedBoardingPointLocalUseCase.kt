package co.cyteto.domain.cacheusecase.boardingpoint

import co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity
import co.cyteto.domain.repository.local.SubscribedCompanyLocalRepository
import co.cyteto.domain.usecase.LocalLiveDataUseCase
import state.EmptyState
import state.ResultState

class GetSelectedSubscribedBoardingPointLocalUseCase(private val localRepository: SubscribedCompanyLocalRepository) :
    LocalLiveDataUseCase<GetSelectedSubscribedBoardingPointLocalUseCase.Params, ResultState<List<SubscribedBoardingPointLocalEntity>>> {
    /**
     * Lookup is keyed by both company id and direction; a null params skips the repository and
     * returns EmptyState, so callers must handle that state separately from an empty list.
     */
    override fun execute(params: Params?): ResultState<List<SubscribedBoardingPointLocalEntity>> {

        return params?.let {
            localRepository.getSelectedSubscribedBoardingPoint(it)
        } ?: EmptyState

}

    data class Params(
        val selectedCompanyId: Int,
        val selectedCompanyDirection: String
    )
}
