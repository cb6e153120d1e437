/*
 * Holds one odds entry: a Bookmaker plus an Int id, a name and a suspended flag; as a data class
 * it compares equal by all four.
 */
package com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response

data class OddsData(
    val bookmaker: Bookmaker,
    val id: Int,
    val name: String,
    val suspended: Boolean
)
