/*
 * Top-level fixtures response: its data field holds a mutable Fixture list.
 */
package com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response

data class WebResponse(
    val data: MutableList<Fixture>
)
