/*
 * Holds vaccination dose dates, attachment, status and message as one value.
 */
package co.cyteto.domain.entity

/**
 * Each property is nullable and defaults to an empty string, so any can be omitted.
 */
data class VaccinationApiEntity(
    val message: String? = "",
    val first_dose_date: String? = "",
    val second_dose_date: String? = "",
    val attachment: String? = "",
    val status: String? = ""
)
