/*
 * Converts each booking in a TripHistoryApiResponse into a TripHistoryApiEntity, in list order.
 * Most fields are copied straight from the booking. boardingPointName is read from the nested
 * boarding_point, and the user's name, phone and image come from the nested user. A null otp
 * becomes an empty string.
 */
package app.mapper

import co.cyteto.api.apiresponse.triphistory.TripHistoryApiResponse
import co.cyteto.domain.entity.TripHistoryApiEntity
import javax.inject.Inject

class TripHistoryMapper @Inject constructor() : ResponseMapper<Any, List<TripHistoryApiEntity>> {
    override fun map(responseObject: Any): List<TripHistoryApiEntity> {
        val listOfEntity = mutableListOf<TripHistoryApiEntity>()
        // A response of any other type makes this cast throw.
        val apiResponse = responseObject as TripHistoryApiResponse
        val bookingRequestList = apiResponse.bookings

        // For each booking, userName joins the user's first_name and last_name with one space, so
        // "A" and "B" give "A B".
        bookingRequestList.forEach { bookingRequest ->
            val entity = TripHistoryApiEntity(
                id = bookingRequest.id,
                biddingAmount = bookingRequest.bid_amount,
                user_commission = bookingRequest.user_commission,
                sub_total = bookingRequest.sub_total,
                bookingId = bookingRequest.booking_id,
                company = bookingRequest.company,
                condition = bookingRequest.condition,
                boardingPointName = bookingRequest.boarding_point.name,
                from = bookingRequest.from,
                to = bookingRequest.to,
                otp = bookingRequest.otp ?: "",
                seat = bookingRequest.seat,
                status = bookingRequest.status,
                tripStartDateTime = bookingRequest.trip_start_date_time,
                userName = "${bookingRequest.user.first_name} ${bookingRequest.user.last_name}",
                mobileNumber = bookingRequest.user.phone,   // phone
                userImage = bookingRequest.user.image
            )

            listOfEntity.add(entity)
        }


        return listOfEntity
    }
}
