/*
 * Checks the app's Room cache end to end, reading and writing only through the domain use cases.
 * Each test builds its own file-backed AgentDatabase with Robolectric's application context and
 * wraps its DAOs in the real repository implementations. The @After hook closes the database
 * again. LiveData results are kept active with an empty observeForever and polled with
 * testing.await until a predicate holds. Flow results are read inside runBlocking with first() or
 * toList().
 */
package co.cyteto.cache

import androidx.room.Room
import app.subscription.NotificationRepositoryImpl
import app.subscription.SubscribedCompanyRepositoryImpl
import co.cyteto.domain.cacheusecase.boardingpoint.DeleteSubscribedCompanyBoardingPointUseCase
import co.cyteto.domain.cacheusecase.boardingpoint.GetSelectedSubscribedBoardingPointLocalUseCase
import co.cyteto.domain.cacheusecase.boardingpoint.GetSubscribedCompanyBoardingPointUseCase
import co.cyteto.domain.cacheusecase.boardingpoint.InsertSubscribedCompanyBoardingPointUseCase
import co.cyteto.domain.cacheusecase.notification.DeleteNotificationByIdUseCase
import co.cyteto.domain.cacheusecase.notification.DeleteNotificationUseCase
import co.cyteto.domain.cacheusecase.notification.GetAllNotificationUseCase
import co.cyteto.domain.cacheusecase.notification.InsertNotificationUseCase
import co.cyteto.domain.cacheusecase.subscribedcompany.DeleteSubscribedCompanyUseCase
import co.cyteto.domain.cacheusecase.subscribedcompany.GetSubscribedCompanyUseCase
import co.cyteto.domain.cacheusecase.subscribedcompany.InsertSubscribedCompanyUseCase
import co.cyteto.domain.entity.local.NotificationEntity
import co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity as Point
import co.cyteto.domain.entity.local.SubscribedCompanyLocalEntity as Company
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.await

/** The cache on Robolectric's real SQLite, opened the way the app opens it, driven through the use cases. */
@RunWith(RobolectricTestRunner::class)
class AgentDatabaseTest {

    /**
     * Built as a named database file rather than an in-memory one, so queries run on SQLite
     * through the class's DAOs.
     */
    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AgentDatabase::class.java, "agent-test.db")
        .build()
    /**
     * One repository takes both the company DAO and the boarding-point DAO, so the company tests
     * and the boarding-point tests share it.
     */
    private val companies = SubscribedCompanyRepositoryImpl(db.subscribedCompanyDao, db.boardingPointDao)

    /**
     * JUnit creates a new test instance for every test method, so this closes the connection
     * opened by that instance's builder.
     */
    @After
    fun close() = db.close()

    @Test
    fun notificationsComeNewestFirstAndDeleteOneOrAll() = runBlocking<Unit> {
        val repository = NotificationRepositoryImpl(db.notificationDao)
        // The titles are inserted in the order first, second, third, so the reversed list expected
        // below shows that the read sorts newest first.
        listOf("first", "second", "third").forEach {
            InsertNotificationUseCase(repository).execute(NotificationEntity(title = it, description = "$it text", type = "BID"))
        }
        // Room only runs a LiveData query while the LiveData has an active observer, so an empty
        // observer is attached to keep results arriving.
        val all = GetAllNotificationUseCase(repository).execute(null).apply { observeForever {} }

        // Room delivers the result off the calling thread, so the list is polled until it holds
        // three rows rather than read at once.
        val stored = all.await { it.size == 3 }
        assertEquals(listOf("third", "second", "first"), stored.map { it.title })
        assertEquals("second text", stored[1].description)

        // Deletes only the middle row by its generated id; the other two must keep their
        // newest-first order.
        DeleteNotificationByIdUseCase(repository).execute(DeleteNotificationByIdUseCase.Params(stored[1].id))
        assertEquals(listOf("third", "first"), all.await { it.size == 2 }.map { it.title })

        // With null params this use case removes every stored notification.
        DeleteNotificationUseCase(repository).execute(null)
        assertEquals(emptyList<NotificationEntity>(), all.await { it.isEmpty() })
    }

    @Test
    fun boardingPointsByCompanyAndDirectionAndAllOfACompanyForBoth() = runBlocking<Unit> {
        // Company 1 gets one UP point and one DOWN point, and company 2 gets one UP point, so
        // every query below has a single known answer.
        InsertSubscribedCompanyBoardingPointUseCase(companies).execute(listOf(
            Point(companyId = 1, boardingPointId = 11, boardingName = "Gabtoli", direction = "UP"),
            Point(companyId = 1, boardingPointId = 12, boardingName = "Sayedabad", direction = "DOWN"),
            Point(companyId = 2, boardingPointId = 21, boardingName = "Mohakhali", direction = "UP")
        ))
        val selected = GetSelectedSubscribedBoardingPointLocalUseCase(companies)

        assertEquals(listOf("Gabtoli"), selected.execute(GetSelectedSubscribedBoardingPointLocalUseCase.Params(1, "UP")).first().map { it.boardingName })
        assertEquals(listOf("Sayedabad"), selected.execute(GetSelectedSubscribedBoardingPointLocalUseCase.Params(1, "DOWN")).first().map { it.boardingName })
        // BOTH returns every point of company 1 whatever its direction. The ids are compared as a
        // set because this case has no asserted order.
        assertEquals(setOf(11, 12), selected.execute(GetSelectedSubscribedBoardingPointLocalUseCase.Params(1, "BOTH")).first().map { it.boardingPointId }.toSet())
        // With null params the flow completes without emitting, so toList collects an empty list
        // of lists.
        assertEquals(emptyList<List<Point>>(), selected.execute(null).toList())

        val all = GetSubscribedCompanyBoardingPointUseCase(companies).execute(null).apply { observeForever {} }
        // The list of all points comes back as 21, 12, 11, the reverse of the insertion order.
        assertEquals(listOf(21, 12, 11), all.await { it.size == 3 }.map { it.boardingPointId })
        DeleteSubscribedCompanyBoardingPointUseCase(companies).execute(null)
        all.await { it.isEmpty() }
        // After the delete the filtered query for company 1 is also empty, so the delete covered
        // every company.
        assertEquals(emptyList<Point>(), selected.execute(GetSelectedSubscribedBoardingPointLocalUseCase.Params(1, "BOTH")).first())
    }

    /**
     * Takes one snapshot of the subscribed-company flow; each call starts a new collection.
     */
    private suspend fun read() = GetSubscribedCompanyUseCase(companies).execute(null).first()

    @Test
    fun subscribedCompaniesAreStoredReplacedAndCleared() = runBlocking<Unit> {
        // Company 5 is inserted before company 8, yet the read below lists 8 first.
        InsertSubscribedCompanyUseCase(companies).execute(listOf(Company(companyId = 5, companyName = "Green Line", direction = "BOTH"),
            Company(companyId = 8, companyName = "Hanif", direction = "UP")))
        val stored = read()
        assertEquals(listOf("Hanif" to "UP", "Green Line" to "BOTH"), stored.map { it.companyName to it.direction })

        // stored[1] keeps its key, so this insert replaces that row with a new name and direction.
        // The count stays at two and stored[0] is unchanged.
        InsertSubscribedCompanyUseCase(companies).execute(listOf(stored[1].copy(companyName = "Green Line Paribahan", direction = "DOWN")))
        assertEquals(listOf(stored[0], stored[1].copy(companyName = "Green Line Paribahan", direction = "DOWN")), read())

        // With null params every subscribed company is removed.
        DeleteSubscribedCompanyUseCase(companies).execute(null)
        assertEquals(emptyList<Company>(), read())
    }
}
