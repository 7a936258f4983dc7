/*
 * Room database with three entity tables: boarding points, subscribed companies and notifications.
 * It exposes one DAO per table, and Room generates the concrete subclass, so DAOs come only from a
 * built instance.
 */
package co.cyteto.cache

import dao.LocalSubscribedCompanyBoardingPointDao
import dao.NotificationDao
import dao.SubscribedCompanyDao
import androidx.room.Database
import androidx.room.RoomDatabase
import co.cyteto.domain.entity.local.NotificationEntity
import co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity
import co.cyteto.domain.entity.local.SubscribedCompanyLocalEntity

/**
 * Schema export is off and the version is 1, so changing any listed entity also needs a version
 * change that Room can migrate.
 */
@Database(
    entities = [SubscribedBoardingPointLocalEntity::class, SubscribedCompanyLocalEntity::class, NotificationEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AgentDatabase : RoomDatabase() {

    abstract val notificationDao: NotificationDao

    abstract val boardingPointDao: LocalSubscribedCompanyBoardingPointDao

    abstract val subscribedCompanyDao: SubscribedCompanyDao
}
