/*
 * Parses hand-written JSON with Gson into the API response classes, then runs each mapper and
 * checks the entity fields. The tests cover defaults for null or absent values, numeric fields
 * that must keep their own values, decimal coordinates, names joined from parts, and how
 * subscriptions mark companies. One shared booking JSON feeds both the trip history mapper and the
 * OTP verification mapper.
 */
package app.mapper

import co.cyteto.api.apiresponse.agent.company.CompanyListApiResponse
import co.cyteto.api.apiresponse.creditstatement.CreditStatementApiResponse
import co.cyteto.api.apiresponse.profile.UserProfileApiResponse
import co.cyteto.api.apiresponse.triphistory.TripHistoryApiResponse
import co.cyteto.api.apiresponse.triprequest.AvailableTripRequestApiResponse
import co.cyteto.api.apiresponse.verifyotp.VerifyOtpApiResponse
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

/** Each response field reaches the entity field that the screens read. */
class MappersTest {

    /**
     * One default Gson instance is shared by all the tests.
     */
    private val gson = Gson()

    /**
     * In the shared booking, otp is null and the boarding point carries decimal coordinates. The
     * user's first and last names are there to be joined.
     */
    private val booking = """{"id":7,"booking_id":"BX-7","bid_amount":900,"user_commission":50,"sub_total":950,
        "company":"Green Line","condition":"AC","from":"Dhaka","to":"Sylhet","otp":null,"seat":"A1,A2","status":"CONFIRMED",
        "trip_start_date_time":"2026-12-18 10:00:00",
        "boarding_point":{"id":3,"name":"Gabtoli","latitude":23.7806,"longitude":90.3456,"direction":"UP"},
        "user":{"first_name":"Rahim","last_name":"Uddin","phone":"01800000000","image":"u.jpg"}}"""

    @Test
    fun tripRequestsKeepTheServerFieldsAndDefaultTheMissingOnes() {
        // Here agent_id and seat are null and trip_start_date_time is absent, so the mapper's
        // defaults show: -1 for the agent id and empty strings for the other two.
        val json = """{"booking_requests":[{"id":1,"booking_id":"BX-1","user_id":4,"agent_id":null,"from":"Dhaka","to":"Khulna",
            "condition":"NON AC","seat":null,"seat_quantity":3,"available_time":30,"waiting_time":12,"bid_amount":0,
            "user_commission":20,"status":"PENDING","request_date_time":"2026-12-18 09:00:00","created_at":"c"}]}"""
        // Calling single() also fails the test unless exactly one entity comes back.
        val entity = AvailableTripRequestMapper().map(gson.fromJson(json, AvailableTripRequestApiResponse::class.java)).single()
        assertEquals(-1, entity.agent_id)
        assertEquals("", entity.seat)
        assertEquals("", entity.trip_start_date_time)
        assertEquals(3, entity.seat_quantity)
        // The neighbouring integer fields hold distinct values, so a field mapped from the wrong
        // source would fail its assertion.
        assertEquals(12, entity.waiting_time)
        assertEquals(4, entity.user_id)
        assertEquals("BX-1", entity.booking_id)
    }

    @Test
    fun creditStatementFieldsKeepTheirOwnValues() {
        // Every number differs (500, 9, 10, 490), so each assertion catches a field that was read
        // from the wrong key.
        val json = """{"statements":[{"remark":"Bid on BX-1","previous":500,"owner_id":9,"processed":10,"current":490,
            "type":"DEBIT","created_at":"2026-12-18 10:00:00"}]}"""
        val entity = CreditStatementMapper().map(gson.fromJson(json, CreditStatementApiResponse::class.java)).single()
        assertEquals("Bid on BX-1", entity.remark)
        assertEquals("DEBIT", entity.type)
        assertEquals("2026-12-18 10:00:00", entity.created_at)
        assertEquals(10, entity.processed)
        assertEquals(500, entity.previous)
        assertEquals(490, entity.current)
        assertEquals(9, entity.owner_id)
    }

    @Test
    fun decimalCoordinatesParseInTripHistoryAndVerifyOtp() {
        val history = gson.fromJson("""{"bookings":[$booking]}""", TripHistoryApiResponse::class.java)
        // A delta of 0.0 means the parsed double must equal the decimal literal exactly.
        assertEquals(23.7806, history.bookings[0].boarding_point.latitude, 0.0)
        val trip = TripHistoryMapper().map(history).single()
        // The mapping turns bid_amount 900 into biddingAmount and keeps sub_total 950 under the
        // same name.
        assertEquals(900, trip.biddingAmount)
        assertEquals(950, trip.sub_total)
        assertEquals("01800000000", trip.mobileNumber)
        // The first and last names are joined with one space.
        assertEquals("Rahim Uddin", trip.userName)
        // The null otp becomes an empty string.
        assertEquals("", trip.otp)

        // The same booking, wrapped under the booking key, goes through the OTP verification
        // mapper.
        val verified = VerifyOtpMapper().map(gson.fromJson("""{"booking":$booking}""", VerifyOtpApiResponse::class.java))
        assertEquals(7, verified.id)
        // The user_commission value of 50 becomes userCommissionAmount, and the nested boarding
        // point's name is flattened onto the entity.
        assertEquals(50, verified.userCommissionAmount)
        assertEquals("BX-7", verified.bookingId)
        assertEquals("Gabtoli", verified.boardingPointName)
        assertEquals("01800000000", verified.mobileNumber)
    }

    @Test
    fun profileCarriesSubscribedCompaniesWithTheirBoardingPoints() {
        // The agent's name is null, so the profile should default it to an empty string.
        val json = """{"agent":{"id":5,"name":null,"mobile":"01711000000","status":"APPROVED","credit":10},
            "subscribed_companies":[{"company_id":2,"direction":"UP","company_with_boardings":{"name":"Green Line","condition":"AC",
            "boarding_points":[{"id":8,"company_id":2,"name":"Gabtoli","direction":"UP","latitude":23.5,"longitude":90.1}]}}]}"""
        val profile = UserProfileMapper().map(gson.fromJson(json, UserProfileApiResponse::class.java))
        assertEquals("", profile.name)
        assertEquals("APPROVED", profile.status)
        val company = profile.subscribedCompanyList.single()
        // The company's name and its condition are joined with one space.
        assertEquals("Green Line AC", company.companyName)
        assertEquals("UP", company.companyDirection)
        val point = company.boardPointList.single()
        // The point's own company_id, 2, is mapped separately from its id, 8.
        assertEquals(2, point.boardingPointCompanyId)
        assertEquals(8, point.boardingPointId)
        assertEquals("Gabtoli", point.boardingPointName)
    }

    @Test
    fun companiesCarryTheAgentsDirectionOrBoth() {
        // Only company 1 is subscribed, with direction UP. Company 2 has a null from value.
        val json = """{"all_companies":[{"id":1,"name":"Green Line","condition":"AC","from":"Dhaka","to":"Sylhet"},
            {"id":2,"name":"Hanif","condition":"NON AC","from":null,"to":"Khulna"}],
            "subscribed_companies":[{"company_id":1,"direction":"UP"}]}"""
        // Destructuring takes the first two mapped companies in the order the JSON lists them.
        val (first, second) = CompanyListMapper().map(gson.fromJson(json, CompanyListApiResponse::class.java))
        assertEquals("Green Line AC", first.companyName)
        // The from and to values are joined with a spaced hyphen.
        assertEquals("Dhaka - Sylhet", first.locationName)
        assertEquals("UP", first.direction)
        assertEquals(true, first.isSubscribed)
        // A company without a subscription gets BOTH as its direction.
        assertEquals("BOTH", second.direction)
        assertEquals(false, second.isSubscribed)
    }
}
