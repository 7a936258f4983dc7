package app.mapper

import co.cyteto.api.apiresponse.triprequest.AvailableTripRequestApiResponse
import co.cyteto.domain.entity.AvailableTripRequestApiEntity
import javax.inject.Inject

/**
 * Maps each booking request to an entity, keeping the server's order; an empty list gives an empty
 * result.
 */
class AvailableTripRequestMapper @Inject constructor() : ResponseMapper {
    override fun map(responseObject: Any): List<AvailableTripRequestApiEntity> {
        val listOfEntity = mutableListOf<AvailableTripRequestApiEntity>()

        // Throws ClassCastException if the caller passes any other response type.
        val apiResponse = responseObject as AvailableTripRequestApiResponse
        val bookingRequestList = apiResponse.booking_requests

        // Null agent_id becomes -1, and null seat or trip_start_date_time become an empty string;
        // other fields pass through unchanged.
        bookingRequestList.forEach { bookingRequest ->
            val entity = AvailableTripRequestApiEntity(
                agentID = bookingRequest.agent_id ?: -1,
                availableTime = bookingRequest.available_time,
                bidAmount = bookingRequest.bid_amount,
                bookingID = bookingRequest.booking_id,
                condition = bookingRequest.condition,
                createdAt = bookingRequest.created_at,
                from = bookingRequest.from,
                id = bookingRequest.id,
                requestDateTime = bookingRequest.request_date_time,
                seat = bookingRequest.seat ?: "",
                seatQuantity = bookingRequest.seat_quantity,
                status = bookingRequest.status,
                to = bookingRequest.to,
                tripStartDateTime = bookingRequest.trip_start_date_time ?: "",
                userCommission = bookingRequest.user_commission,
                userID = bookingRequest.user_id,
                waitingTime = bookingRequest.waiting_time,
            )

            listOfEntity.add(entity)
        }


        return listOfEntity
    }
}
