/*
 * Holds four flags that mark whether predictions and top scorer assists, cards and goals are
 * covered.
 */
package com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response

data class Coverage(
    val predictions: Boolean,
    val topscorer_assists: Boolean,
    val topscorer_cards: Boolean,
    val topscorer_goals: Boolean
)
