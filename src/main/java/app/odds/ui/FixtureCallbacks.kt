package app.odds.ui

/** The host of the matches screen, handed to the fixture rows; MainActivity implements it. */
interface FixtureCallbacks
