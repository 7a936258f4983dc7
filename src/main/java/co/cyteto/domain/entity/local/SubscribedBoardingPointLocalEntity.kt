package co.cyteto.domain.entity.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates id, so nothing here stops two rows with the same companyId, boardingPointId and direction.
 * The column names are the stored schema and must stay the same for existing rows.
 */
@Entity(tableName = "subscribed_boarding_point")
data class SubscribedBoardingPointLocalEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int = 0,
    @ColumnInfo(name = "companyId")
    val companyId: Int,
    @ColumnInfo(name = "boardingPointId")
    val boardingPointId: Int,
    @ColumnInfo(name = "boardingName")
    val boardingName: String,
    @ColumnInfo(name = "direction")
    val direction: String
)
