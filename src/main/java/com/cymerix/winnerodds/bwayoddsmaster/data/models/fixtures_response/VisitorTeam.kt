/*
 * Wraps a single VisitorTeamData under the data property, so callers reach its fields through
 * data.
 */
package com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response

data class VisitorTeam(
    val data: VisitorTeamData
)
