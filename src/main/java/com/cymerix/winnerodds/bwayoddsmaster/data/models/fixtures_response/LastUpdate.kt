package com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response

/** When an odds entry last changed, e.g. "2021-03-05 14:22:10.000000". */
data class LastUpdate(
    val date: String
)
