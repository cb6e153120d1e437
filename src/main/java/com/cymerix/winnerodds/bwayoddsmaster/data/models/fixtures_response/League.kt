package com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response

/** The fixture's league; none of its fields are read. */
class League
