/*
 * Models one fixture as an immutable data class that groups numeric ids, flags and nested objects
 * such as league, odds, scores, standings, time and both teams.
 */
package com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response

/**
 * Fields typed Any take any value, so callers must check the runtime type before using them, while
 * the remaining ids are plain Int.
 */
data class Fixture(
    val aggregate_id: Any,
    val assistants: Assistants,
    val attendance: Any,
    val coaches: Coaches,
    val colors: Any,
    val commentaries: Boolean,
    val deleted: Boolean,
    val details: Any,
    val formations: Formations,
    val group_id: Any,
    val id: Int,
    val is_placeholder: Boolean,
    val league: League,
    val league_id: Int,
    val leg: String,
    val localTeam: VisitorTeam,
    val localteam_id: Int,
    val neutral_venue: Boolean,
    val odds: Odds,
    val pitch: Any,
    val referee_id: Any,
    val round_id: Int,
    val scores: Scores,
    val season_id: Int,
    val stage_id: Int,
    val standings: Standings,
    val time: Time,
    val venue_id: Int,
    val visitorTeam: VisitorTeam,
    val visitorteam_id: Int,
    val weather_report: Any,
    val winner_team_id: Any,
    val winning_odds_calculated: Boolean
)
