/*
 * Pairs four seat labels with a selection flag for each.
 */
package co.cyteto.domain.entity

/**
 * The flags are constructor vars, so toggling one changes equals and hashCode.
 */
data class BusExpressSeatEntity(
    val seat1: String, val seat2: String, val seat3: String, val seat4: String,
    var seat1Selected: Boolean = false,
    var seat2Selected: Boolean = false,
    var seat3Selected: Boolean = false,
    var seat4Selected: Boolean = false
)
