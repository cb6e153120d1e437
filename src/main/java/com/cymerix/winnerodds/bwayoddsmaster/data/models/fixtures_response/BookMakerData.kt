/*
 * Pairs a bookmaker's integer id and name with its BookMakerOdds list wrapper.
 */
package com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response

data class BookMakerData(
    val id: Int,
    val name: String,
    val odds: BookMakerOdds
)
