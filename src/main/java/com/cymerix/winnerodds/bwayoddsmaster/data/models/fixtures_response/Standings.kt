/*
 * Holds both team positions as Any, so a caller must check the runtime type before comparing or
 * sorting them.
 */
package com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response

data class Standings(
    val localteam_position: Any,
    val visitorteam_position: Any
)
