/*
 * Describes one notification. The image defaults to an empty string, and the payload and title may
 * be null.
 */
package co.cyteto.api.apiresponse.notification

data class FirebaseNotificationApiResponse(
    val background: Boolean,
    val description: String,
    val image: String? = "",
    val payload: Payload?,
    val timestamp: String,
    val title: String?
)
