/*
 * Wraps the bookmaker's odds entries in a single data list.
 */
package com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response

data class BookMakerOdds(
    val data: List<BookMakerOddsData>
)
