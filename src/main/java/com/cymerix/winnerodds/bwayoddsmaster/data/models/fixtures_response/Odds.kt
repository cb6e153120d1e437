package com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response

/** A fixture's markets. */
data class Odds(
    val data: List<OddsData>
)
