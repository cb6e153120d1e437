/*
 * Holds the scores: only the two team scores are Int, while the full-time, half-time, extra-time,
 * penalty and ps fields are typed Any, so a reader must check or cast them before doing
 * arithmetic.
 */
package com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response

data class Scores(
    val et_score: Any,
    val ft_score: Any,
    val ht_score: Any,
    val localteam_pen_score: Any,
    val localteam_score: Int,
    val ps_score: Any,
    val visitorteam_pen_score: Any,
    val visitorteam_score: Int
)
