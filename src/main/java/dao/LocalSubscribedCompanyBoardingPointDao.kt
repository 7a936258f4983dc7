package dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface LocalSubscribedCompanyBoardingPointDao {
    @Query("SELECT * FROM subscribed_boarding_point ORDER by id DESC")
    fun getSubscribedBoardingPoints(): LiveData<List<SubscribedBoardingPointLocalEntity>>

    @Query("SELECT * FROM subscribed_boarding_point Where companyId = :companyId")
    fun getBoardingPointsByCompany(companyId: Int): Flow<List<SubscribedBoardingPointLocalEntity>>

    @Query("SELECT * FROM subscribed_boarding_point Where companyId = :companyId and direction = :direction")
    fun getBoardingPointsByCompanyAndDirection(
            companyId: Int,
            direction: String
    ): Flow<List<SubscribedBoardingPointLocalEntity>>

    @Query("DELETE FROM subscribed_boarding_point")
    suspend fun deleteSubscribedCompanyBoardingPoint()

    @Insert
    suspend fun insertSubscribedCompanyBoardingPoint(
            boardingPoints: List<SubscribedBoardingPointLocalEntity>
    )
}
