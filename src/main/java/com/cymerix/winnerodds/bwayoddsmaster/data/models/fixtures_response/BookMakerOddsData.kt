/*
 * One odds entry: a label, integer American odds, probability and dp3 strings, a stop flag and a
 * LastUpdate, while fields typed Any accept any value.
 */
package com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response

data class BookMakerOddsData(
    val american: Int,
    val bookmaker_event_id: Any,
    val dp3: String,
    val extra: Any,
    val factional: Any,
    val handicap: Any,
    val label: String,
    val last_update: LastUpdate,
    val probability: String,
    val stop: Boolean,
    val total: Any,
    val value: Any,
    val winning: Any
)
