package co.cyteto.domain.usecase

/**
 * Common marker type for all use cases of the domain layer.
 */


interface UseCase {
}
