/*
 * Company record whose direction and isSubscribed stay mutable (var) after construction, unlike
 * the other fields.
 */
package co.cyteto.domain.entity

data class CompanyListApiEntity(
    val companyId : Int,
    val companyName : String,
    val locationName : String,
    var direction : String,
    var isSubscribed : Boolean
)
