package it.quanolio.shopping.ui.rows.types.games.screen

/**
 * url is the game's page, null until the API has sent it.
 */
data class GameScreenState(val url: String? = null)
