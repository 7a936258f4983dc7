/*
 * Converts a trip-request API response into a list of domain entities, one per booking request, in
 * the same order. The single map method casts its Any argument, walks the booking_requests list
 * and copies each field across. A null agent_id becomes -1, and a null seat or
 * trip_start_date_time becomes an empty string; every other field passes through unchanged.
 */
package app.mapper

import co.cyteto.api.apiresponse.triprequest.AvailableTripRequestApiResponse
import co.cyteto.domain.entity.AvailableTripRequestApiEntity
import javax.inject.Inject

class AvailableTripRequestMapper @Inject constructor() : ResponseMapper<Any, List<AvailableTripRequestApiEntity>> {
    override fun map(responseObject: Any): List<AvailableTripRequestApiEntity> {
        val listOfEntity = mutableListOf<AvailableTripRequestApiEntity>()

        // A response of any other type makes this cast throw ClassCastException, and nothing here
        // catches it.
        val apiResponse = responseObject as AvailableTripRequestApiResponse
        val bookingRequestList = apiResponse.booking_requests

        // An empty booking_requests list leaves listOfEntity empty, so an empty list is returned.
        bookingRequestList.forEach { bookingRequest ->
            val entity = AvailableTripRequestApiEntity(
                agent_id = bookingRequest.agent_id ?: -1,
                available_time = bookingRequest.available_time,
                bid_amount = bookingRequest.bid_amount,
                booking_id = bookingRequest.booking_id,
                condition = bookingRequest.condition,
                created_at = bookingRequest.created_at,
                from = bookingRequest.from,
                id = bookingRequest.id,
                request_date_time = bookingRequest.request_date_time,
                seat = bookingRequest.seat ?: "",
                seat_quantity = bookingRequest.seat_quantity,
                status = bookingRequest.status,
                to = bookingRequest.to,
                trip_start_date_time = bookingRequest.trip_start_date_time ?: "",
                user_commission = bookingRequest.user_commission,
                user_id = bookingRequest.user_id,
                waiting_time = bookingRequest.waiting_time,
            )

            listOfEntity.add(entity)
        }


        return listOfEntity
    }
}
