/*
 * A Room DAO for subscribed-company boarding points whose reads observe changes, as LiveData or
 * Flow, and whose delete and insert suspend, so writes must run inside a coroutine.
 */
package dao

import androidx.lifecycle.LiveData
import androidx.room.Dao

import co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface LocalSubscribedCompanyBoardingPointDao {
    fun getSubscribedBoardingPoints(): LiveData<List<SubscribedBoardingPointLocalEntity>>

    fun getBoardingPointsByCompany(companyId: Int): Flow<List<SubscribedBoardingPointLocalEntity>>

    /**
     * direction is a plain String; the tests store values such as UP and DOWN.
     */
    fun getBoardingPointsByCompanyAndDirection(
            companyId: Int,
            direction: String
    ): Flow<List<SubscribedBoardingPointLocalEntity>>

    suspend fun deleteSubscribedCompanyBoardingPoint()

    suspend fun insertSubscribedCompanyBoardingPoint(
            boardingPoints: List<SubscribedBoardingPointLocalEntity>
    )
}
