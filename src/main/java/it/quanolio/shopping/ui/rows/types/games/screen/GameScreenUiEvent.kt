/*
 * Events the game screen reports to GameScreenViewModel, covering game loading, dialog buttons,
 * leaving or finishing the game, and lifecycle changes used for analytics.
 */
package it.quanolio.shopping.ui.rows.types.games.screen

import it.quanolio.shopping.domain.common.model.DialogButtonType
import it.quanolio.shopping.domain.common.model.DialogType

sealed interface GameScreenUiEvent {
    data object GameLoaded : GameScreenUiEvent
    data object GameError : GameScreenUiEvent
    data class DialogButtonClicked(val dialogType: DialogType, val dialogButtonType: DialogButtonType) : GameScreenUiEvent
    data object GameExit : GameScreenUiEvent
    /**
     * Carries the player's result data, which the view model copies into the game-over destination
     * state.
     */
    data class GameOver(val gameOverData: GamePlayer.GameOverData) : GameScreenUiEvent
    data object OnResume : GameScreenUiEvent
    data object OnPause : GameScreenUiEvent
}
