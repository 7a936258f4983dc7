/*
 * Holds a company with its boarding points; unlike AllCompany, its text fields are non-null.
 */
package co.cyteto.api.apiresponse.agent.company

/**
 * Because via is typed Any, code reading it must check or cast its type before use.
 */
data class CompanyWithBoardings(
    val boarding_points: List<BoardingPoint>,
    val condition: String,
    val created_at: String,
    val from: String,
    val id: Int,
    val name: String,
    val status: Int,
    val to: String,
    val updated_at: String,
    val via: Any
)
