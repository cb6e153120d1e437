package com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response

/** The teams' formations; none of their fields are read. */
class Formations
