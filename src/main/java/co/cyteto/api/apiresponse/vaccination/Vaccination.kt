/*
 * Models one vaccination record with snake_case field names; every field is nullable, so callers
 * must check each value before use.
 */
package co.cyteto.api.apiresponse.vaccination

data class Vaccination(
        val id: Int?,
        val owner_id: Int?,
        val first_dose_date: String?,
        val second_dose_date: String?,
        val attachment: String?,
        val status: String?,
        val created_at: String?,
        val updated_at: String?
)
