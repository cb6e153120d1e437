/*
 * Wraps a list of BookMakerData entries under one data field.
 */
package com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response

data class Bookmaker(
    val data: List<BookMakerData>
)
