/*
 * Holds localteam and visitorteam coach IDs, both typed Any to accept any value.
 */
package com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response

data class Coaches(
    val localteam_coach_id: Any,
    val visitorteam_coach_id: Any
)
