/*
 * Immutable record of one trip booking: amounts, route, OTP, seat, status, start time and user
 * contact details, every field non-null.
 */
package co.cyteto.domain.entity

import java.io.Serializable

/**
 * Implements java.io.Serializable so standard Java serialization can write it; every field is an
 * Int or a String.
 */
data class TripHistoryApiEntity(
    val id: Int,
    val biddingAmount: Int,
    val user_commission: Int,
    val sub_total: Int,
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
) : Serializable
