package co.cyteto.cache

import dao.LocalSubscribedCompanyBoardingPointDao
import dao.NotificationDao
import dao.SubscribedCompanyDao
import app.runtime.CacheDatabase

abstract class AgentDatabase : CacheDatabase() {

    abstract val tripDao: NotificationDao

    abstract val bidDao: LocalSubscribedCompanyBoardingPointDao

    abstract val creditDao: SubscribedCompanyDao
}
