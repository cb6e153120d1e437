/*
 * Holds one visiting team's fields from a fixtures response. The twitter field is typed Any, so
 * its value has no fixed shape.
 */
package com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response

data class VisitorTeamData(
    val country_id: Int,
    val current_season_id: Int,
    val founded: Int,
    val id: Int,
    val is_placeholder: Boolean,
    val legacy_id: Int,
    val logo_path: String,
    val name: String,
    val national_team: Boolean,
    val short_code: String,
    val twitter: Any,
    val venue_id: Int
)
