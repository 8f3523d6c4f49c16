/*
 * Drives the game screen: it decodes a game row item from a JSON string, fetches the game's URL
 * from the API into uiState, and turns screen events into dialog, navigation and analytics
 * actions. Loading and error dialog state lives in a LoadingErrorDialogDelegate, and the interface
 * members here only forward to it. loadGame runs once at construction and again when the user
 * confirms a retry on a server error dialog. A game-over event expires the cached rows and
 * rewards, then navigates with the game's id and title added to the result.
 */
package it.quanolio.shopping.ui.rows.types.games.screen

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.schedulers.Schedulers

import it.quanolio.shopping.R
import it.quanolio.shopping.api.quanolio.ConsumerApi
import it.quanolio.shopping.api.errors.getNetworkError
import it.quanolio.shopping.api.model.rows.RowItem
import it.quanolio.shopping.domain.common.model.AlertDialogState
import it.quanolio.shopping.domain.common.model.DialogButtonType
import it.quanolio.shopping.domain.reward.IMapRewardToItemCardUseCase
import it.quanolio.shopping.repository.ICacheCleaner
import it.quanolio.shopping.ui.dialogs.ErrorDialogTypes
import it.quanolio.shopping.ui.dialogs.ILoadingErrorDialogDelegate
import it.quanolio.shopping.ui.dialogs.LoadingErrorDialogDelegate
import it.quanolio.shopping.ui.navigation.NavigationViewModel
import it.quanolio.shopping.ui.rows.types.games.over.GameOverState
import it.quanolio.shopping.util.L10n
import it.quanolio.shopping.util.subscribeSafe
import it.quanolio.shopping.util.events.AnalyticsEvent
import it.quanolio.shopping.util.events.IEventsLogger

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import okhttp3.ResponseBody

class GameScreenViewModel(
    serializedItem: String,
    private val api: ConsumerApi,
    val eventLogger: IEventsLogger,
    val mapRewardToItemCard: IMapRewardToItemCardUseCase,
    val cacheCleaner: ICacheCleaner,
    val gson: Gson
) : NavigationViewModel<GameScreenDestinations>(), ILoadingErrorDialogDelegate {
    /**
     * The loading and error dialog flows live here; loadGame calls showLoading through this
     * delegate.
     */
    private val loadingErrorDialogDelegate: LoadingErrorDialogDelegate = LoadingErrorDialogDelegate()
    /**
     * Decoded once at construction; its id selects the game to fetch, and its id and title go into
     * analytics and the game-over state.
     */
    private val item: RowItem.Game = deserializeItem(serializedItem)
    private val _uiState: MutableStateFlow<GameScreenState> = MutableStateFlow(GameScreenState())
    val uiState: StateFlow<GameScreenState> = _uiState.asStateFlow()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this must stay
     * below the delegate and _uiState or loadGame would find them unset.
     */
    init {
        loadGame()
    }

    /**
     * Used as an expression, so the when must be exhaustive over the sealed interface, and any new
     * event type has to get a branch here.
     */
    fun onViewEvent(event: GameScreenUiEvent) = when (event) {
        is GameScreenUiEvent.GameLoaded -> dismissLoading()
        is GameScreenUiEvent.GameError -> showErrorDialog(L10n(R.string.error_unknown_try_again))
        is GameScreenUiEvent.DialogButtonClicked -> {
            // Only server error dialogs react: Positive dismisses the dialog and reloads, Negative
            // closes the screen, and any other dialog type or button does nothing.
            when (event.dialogType) {
                ErrorDialogTypes.SERVER_ERROR -> when (event.dialogButtonType) {
                    DialogButtonType.Positive -> {
                        dismissErrorDialog()
                        loadGame()
                    }
                    DialogButtonType.Negative -> emitNavigationEvent(GameScreenDestinations.Close)
                    else -> {}
                }
                else -> {}
            }
        }
        is GameScreenUiEvent.GameExit -> emitNavigationEvent(GameScreenDestinations.Close)
        is GameScreenUiEvent.GameOver -> {
            // Runs before the navigation event is emitted, so the cache is already expired when
            // the game-over destination opens.
            cacheCleaner.expireRowsAndRewardsCache()
            emitNavigationEvent(
                GameScreenDestinations.GameOver(
                    GameOverState(
                        score = event.gameOverData.score,
                        title = event.gameOverData.title,
                        message = event.gameOverData.message,
                        confetti = event.gameOverData.confetti,
                        playAgain = event.gameOverData.playAgain,
                        rewardCard = mapRewardToItemCard(event.gameOverData.reward),
                        gameId = item.id,
                        gameName = item.title
                    )
                )
            )
        }
        is GameScreenUiEvent.OnResume -> eventLogger.logScreenStarted(AnalyticsEvent.ScreenEnum.GAME_PLAY)
        is GameScreenUiEvent.OnPause -> eventLogger.logScreenStopped(
            AnalyticsEvent.ScreenEnum.GAME_PLAY,
            item.id,
            item.title
        )
    }

    override fun dismissErrorDialog() = loadingErrorDialogDelegate.dismissErrorDialog()

    override fun dismissLoading() = loadingErrorDialogDelegate.dismissLoading()

    override val errorDialogState: StateFlow<AlertDialogState>
        get() = loadingErrorDialogDelegate.errorDialogState

    override val loadingState: StateFlow<Boolean>
        get() = loadingErrorDialogDelegate.loadingState

    override fun showErrorDialog(message: String)  = loadingErrorDialogDelegate.showErrorDialog(message)

    override fun showLoading() = loadingErrorDialogDelegate.showLoading()

    /**
     * The TypeToken hands Gson the concrete RowItem.Game type; gson is usable here because
     * constructor properties are set before any property initializer runs.
     */
    private fun deserializeItem(item: String): RowItem.Game = gson.fromJson(
        item,
        object : TypeToken<RowItem.Game>() {}.type
    )

    private fun loadGame() {
        showLoading()
        // The request runs on the IO scheduler. On success the whole response body is read as the
        // game URL and loading is dismissed; on failure only the error dialog is shown, with the
        // network error's message.
        subscribeSafe(
            api.getGame(item.id)
                .subscribeOn(Schedulers.io()),
            onSuccess = { responseBody: ResponseBody ->
                _uiState.value = uiState.value.copy(url = responseBody.string())
                dismissLoading()
            },
            onError = { error: Throwable ->
                showErrorDialog(error.getNetworkError().message)
            }
        )
    }
}
