/*
 * Holds one awaited trip as immutable data, with camelCase names and an Int status.
 */
package co.cyteto.domain.entity

/**
 * tripStartDateTime stays a String, and nothing here parses it.
 */
data class AwaitTripApiEntity(
    val id: Int,
    val biddingAmount: Int,
    val bookingId: String,
    val company: String,
    val condition: String,
    val boardingPointName: String,
    val from: String,
    val to: String,
    val otp: String,
    val seat: String,
    val status: Int,
    val tripStartDateTime: String
)
