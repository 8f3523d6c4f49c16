/*
 * Where a game screen goes next: Close finishes it, and GameOver opens the game-over screen with
 * its state.
 */
package it.quanolio.shopping.ui.rows.types.games.screen

import it.quanolio.shopping.ui.rows.types.games.over.GameOverState

sealed interface GameScreenDestinations {
    data object Close : GameScreenDestinations

    data class GameOver(val gameOverState: GameOverState) : GameScreenDestinations
}
