/*
 * Immutable value holding a boarding point's id, name and direction plus a company id; equality
 * compares all four fields.
 */
package co.cyteto.domain.entity

data class SubscribeCompanyBoardingPointEntity(val boardingPointCompanyId: Int,
                                               val boardingPointName: String,
                                               val boardingPointId: Int,
                                               val boardingPointDirection: String)
