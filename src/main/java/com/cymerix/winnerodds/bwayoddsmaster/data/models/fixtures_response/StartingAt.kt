/*
 * Keeps one start moment as separate date, time and date_time strings, an Int timestamp and a
 * timezone string.
 */
package com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response

data class StartingAt(
    val date: String,
    val date_time: String,
    val time: String,
    val timestamp: Int,
    val timezone: String
)
