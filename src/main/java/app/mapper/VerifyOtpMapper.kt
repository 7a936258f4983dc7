/*
 * Flattens the single booking of a VerifyOtpApiResponse into one VerifyOtpApiEntity. The fields
 * mirror TripHistoryMapper's booking mapping, except that bid_amount, user_commission and
 * sub_total become biddingAmount, userCommissionAmount and subTotalAmount. A null otp becomes an
 * empty string, and userName joins the user's first and last name with a space.
 */
package app.mapper

import co.cyteto.api.apiresponse.verifyotp.VerifyOtpApiResponse
import co.cyteto.domain.entity.VerifyOtpApiEntity
import javax.inject.Inject

class VerifyOtpMapper @Inject constructor() : ResponseMapper<Any, VerifyOtpApiEntity> {
    override fun map(responseObject: Any): VerifyOtpApiEntity {
        // A response of any other type makes this cast throw.
        val apiResponse = responseObject as VerifyOtpApiResponse
        return VerifyOtpApiEntity(
            id = apiResponse.booking.id,
            biddingAmount = apiResponse.booking.bid_amount,
            userCommissionAmount = apiResponse.booking.user_commission,
            subTotalAmount = apiResponse.booking.sub_total,
            bookingId = apiResponse.booking.booking_id,
            company = apiResponse.booking.company,
            condition = apiResponse.booking.condition,
            boardingPointName = apiResponse.booking.boarding_point.name,
            from = apiResponse.booking.from,
            to = apiResponse.booking.to,
            otp = apiResponse.booking.otp ?: "",
            seat = apiResponse.booking.seat,
            status = apiResponse.booking.status,
            tripStartDateTime = apiResponse.booking.trip_start_date_time,
            userName = "${apiResponse.booking.user.first_name} ${apiResponse.booking.user.last_name}",
            mobileNumber = apiResponse.booking.user.phone,
            userImage = apiResponse.booking.user.image
        )
    }
}
