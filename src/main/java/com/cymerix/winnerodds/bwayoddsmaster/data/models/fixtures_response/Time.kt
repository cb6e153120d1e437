/*
 * Groups a status string and a nested StartingAt with minute, second and added-time fields typed
 * Any, which need a type check before any numeric use.
 */
package com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response

data class Time(
    val added_time: Any,
    val extra_minute: Any,
    val injury_time: Any,
    val minute: Any,
    val second: Any,
    val starting_at: StartingAt,
    val status: String
)
