/*
 * Looks up the stored boarding points for one subscribed company and direction, and returns them
 * as a Flow of lists from the local repository.
 */
package co.cyteto.domain.cacheusecase.boardingpoint

import co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity
import co.cyteto.domain.repository.local.SubscribedCompanyLocalRepository
import co.cyteto.domain.usecase.LocalLiveDataUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class GetSelectedSubscribedBoardingPointLocalUseCase(private val localRepository: SubscribedCompanyLocalRepository) :
    LocalLiveDataUseCase<GetSelectedSubscribedBoardingPointLocalUseCase.Params, Flow<List<SubscribedBoardingPointLocalEntity>>> {
    override fun execute(params: Params?): Flow<List<SubscribedBoardingPointLocalEntity>> {

        // The whole Params object goes to the repository unchanged; when params is null the result
        // is emptyFlow(), which completes without emitting, so collectors receive no list.
        return params?.let {
            localRepository.getSelectedSubscribedBoardingPoint(it)
        } ?: emptyFlow()

}

    data class Params(
        val selectedCompanyId: Int,
        val selectedCompanyDirection: String
    )
}
