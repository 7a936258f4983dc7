package co.cyteto.domain.entity.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates id, so nothing here stops two rows with the same company_id, bp_id and direction.
 * The column names are the stored schema and must stay the same for existing rows.
 */
@Entity
data class SubscribedBoardingPointLocalEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int = 0,
    @ColumnInfo(name = "company_id")
    val companyId: Int,
    @ColumnInfo(name = "bp_id")
    val boardingPointId: Int,
    @ColumnInfo(name = "bp_name")
    val boardingName: String,
    @ColumnInfo(name = "direction")
    val direction: String
)
