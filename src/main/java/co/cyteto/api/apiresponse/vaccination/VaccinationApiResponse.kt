/*
 * Pairs a non-null message with a Vaccination record that may be null.
 */
package co.cyteto.api.apiresponse.vaccination

data class VaccinationApiResponse(
    val message: String,
    val vaccination: Vaccination?
)
