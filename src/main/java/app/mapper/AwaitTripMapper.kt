/*
 * Flattens each awaited trip of an AwaitTripApiResponse into one AwaitTripApiEntity, in list
 * order. Booking id, condition, route ends and otp come from the nested booking object, and the
 * boarding point's name comes from boarding_point. Amount, company, seat, status and start time
 * come from the trip itself.
 */
package app.mapper

import co.cyteto.api.apiresponse.awaittrip.AwaitTripApiResponse
import co.cyteto.domain.entity.AwaitTripApiEntity
import javax.inject.Inject

class AwaitTripMapper @Inject constructor() : ResponseMapper<Any, List<AwaitTripApiEntity>> {
    override fun map(responseObject: Any): List<AwaitTripApiEntity> {
        val listOfEntity = mutableListOf<AwaitTripApiEntity>()
        val apiResponse = responseObject as AwaitTripApiResponse
        val bookingRequestList = apiResponse.await_trips

        // Unlike the trip-request mapper, no null defaults are applied here, so each value passes
        // through as received.
        bookingRequestList.forEach { awaitTrip ->
            val entity = AwaitTripApiEntity(
                id = awaitTrip.id,
                biddingAmount = awaitTrip.bid_amount,
                bookingId = awaitTrip.booking.booking_id,
                company = awaitTrip.company,
                condition = awaitTrip.booking.condition,
                boardingPointName = awaitTrip.boarding_point.name,
                from = awaitTrip.booking.from,
                to = awaitTrip.booking.to,
                otp = awaitTrip.booking.otp,
                seat = awaitTrip.seat,
                status = awaitTrip.status,
                tripStartDateTime = awaitTrip.trip_start_date_time
            )

            listOfEntity.add(entity)
        }

        return listOfEntity
    }
}
