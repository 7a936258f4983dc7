/*
 * Declares an empty class with no members, supertype or constructor.
 */
package co.cyteto.domain.apiusecase

class TicketingCompanyApiUseCase
