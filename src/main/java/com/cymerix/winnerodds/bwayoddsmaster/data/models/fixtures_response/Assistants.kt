/*
 * Holds three match-official IDs, each typed Any so any value fits.
 */
package com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response

data class Assistants(
    val first_assistant_id: Any,
    val fourth_official_id: Any,
    val second_assistant_id: Any
)
