/*
 * Holds the notification's type and target strings, which are both nullable and default to empty.
 */
package co.cyteto.api.apiresponse.notification

data class Payload(
    val type: String? = "",
    val target: String? = ""
)
