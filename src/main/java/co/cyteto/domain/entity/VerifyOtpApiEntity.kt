/*
 * Carries a booking's amounts, route, seat, OTP and passenger details as one immutable value.
 */
package co.cyteto.domain.entity

/**
 * No property is nullable or defaulted, so all seventeen values must be supplied.
 */
data class VerifyOtpApiEntity(
    val id: Int,
    val biddingAmount: Int,
    val userCommissionAmount: Int,
    val subTotalAmount: Int,
    val bookingId: String,
    val company: String,
    val condition: String,
    val boardingPointName: String,
    val from: String,
    val to: String,
    val otp: String,
    val seat: String,
    val status: String,
    val tripStartDateTime: String,
    val userName: String,
    val mobileNumber: String,
    val userImage: String
)
