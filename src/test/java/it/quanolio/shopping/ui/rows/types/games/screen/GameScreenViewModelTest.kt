/*
 * Gets GameScreenViewModel from Koin's global context, with the game's JSON as its parameter, and
 * drives it against the mock server. The tests cover the load, which hits /games/7 and flips
 * loadingState from true to false, and the server error dialog. They also check the dialog's
 * buttons: Positive reloads and clears the dialog, Negative emits Close. On game over, the OkHttp
 * cache is emptied and a GameOver destination is emitted. Resume and pause write screen events to
 * Logcat.
 */
package it.quanolio.shopping.ui.rows.types.games.screen

import com.google.gson.Gson

import it.quanolio.shopping.AppTest
import it.quanolio.shopping.R
import it.quanolio.shopping.api.model.rows.RowItem
import it.quanolio.shopping.api.model.rows.Thumbnail
import it.quanolio.shopping.api.model.rows.ThumbnailUrls
import it.quanolio.shopping.domain.common.model.AlertDialogState
import it.quanolio.shopping.domain.common.model.DialogButtonType
import it.quanolio.shopping.ui.composables.common.RowRewardCardConfig
import it.quanolio.shopping.ui.dialogs.ErrorDialogTypes
import it.quanolio.shopping.ui.rows.types.games.over.GameOverState
import it.quanolio.shopping.util.L10n

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import okhttp3.Cache
import okhttp3.mockwebserver.MockResponse

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.shadows.ShadowLog

class GameScreenViewModelTest : AppTest() {
    private val game = RowItem.Game(7, "Catcher", null, null, Thumbnail(null, 10, 10))

    @Before
    fun setUp() = serveApi()

    /**
     * Koin passes the JSON to the view model's definition as its parameter.
     */
    private fun viewModel(): GameScreenViewModel =
        GlobalContext.get().get { parametersOf(Gson().toJson(game)) }

    /**
     * first() suspends until an event is emitted and runBlocking waits for it, so a missing
     * emission hangs the test rather than failing it.
     */
    private fun navigation(viewModel: GameScreenViewModel) = runBlocking { viewModel.navigationEvent.first() }

    @Test
    fun loadsTheGamesUrl() {
        server.enqueue(MockResponse().setBody("http://localhost/play/7"))
        val viewModel = viewModel()
        // Loading is already true right after construction, before idle() lets the request
        // complete.
        assertTrue(viewModel.loadingState.value)
        idle()
        assertEquals("http://localhost/play/7", viewModel.uiState.value.url)
        assertFalse(viewModel.loadingState.value)
        // takeRequest returns the first recorded request; its path carries the game's id 7.
        assertEquals("/games/7", server.takeRequest().path)
    }

    @Test
    fun aFailureShowsTheServerErrorDialogWhosePositiveLoadsAgainAndNegativeCloses() {
        server.enqueue(MockResponse().setResponseCode(500))
        val viewModel = viewModel()
        idle()
        assertEquals(
            AlertDialogState(ErrorDialogTypes.SERVER_ERROR, L10n(R.string.error_unknown_try_again)),
            viewModel.errorDialogState.value
        )
        // A failed load clears the loading flag as well.
        assertFalse(viewModel.loadingState.value)
        server.enqueue(MockResponse().setBody("http://localhost/play/7"))
        viewModel.onViewEvent(GameScreenUiEvent.DialogButtonClicked(ErrorDialogTypes.SERVER_ERROR, DialogButtonType.Positive))
        idle()
        // The dialog state goes back to AlertDialogState's default value once Positive is handled.
        assertEquals(AlertDialogState(), viewModel.errorDialogState.value)
        assertEquals("http://localhost/play/7", viewModel.uiState.value.url)
        viewModel.onViewEvent(GameScreenUiEvent.DialogButtonClicked(ErrorDialogTypes.SERVER_ERROR, DialogButtonType.Negative))
        // No idle() is needed here because navigation() waits on the flow itself.
        assertEquals(GameScreenDestinations.Close, navigation(viewModel))
    }

    @Test
    fun gameOverExpiresTheCacheAndNavigatesWithTheRewardCard() {
        // max-age=600 lets OkHttp store the response in the Cache Koin provides, so hasNext()
        // below proves an entry exists.
        server.enqueue(MockResponse().setBody("http://localhost/play/7").setHeader("Cache-Control", "max-age=600"))
        val viewModel = viewModel()
        idle()
        val cache = GlobalContext.get().get<Cache>()
        assertTrue(cache.urls().hasNext())
        val reward = RowItem.Reward("Voucher", Thumbnail(ThumbnailUrls("http://localhost/v.png"), 40, 30))
        viewModel.onViewEvent(
            GameScreenUiEvent.GameOver(GamePlayer.GameOverData(120, "Well done", "You won", true, false, reward))
        )
        // The cache is empty directly after the event, without idle(), so a later load cannot be
        // served from it.
        assertFalse(cache.urls().hasNext())
        // The reward's urls.mobile becomes the card's image string, with width 40 and height 30
        // kept.
        val card = RowRewardCardConfig("Voucher", "http://localhost/v.png", 40, 30)
        // The expected state adds the game's id 7 and name Catcher to the page's data.
        assertEquals(
            GameScreenDestinations.GameOver(GameOverState(120, "Well done", "You won", true, false, card, 7, "Catcher")),
            navigation(viewModel)
        )
    }

    @Test
    fun resumeAndPauseLogTheScreen() {
        server.enqueue(MockResponse().setBody("http://localhost/play/7"))
        val viewModel = viewModel()
        viewModel.onViewEvent(GameScreenUiEvent.OnResume)
        viewModel.onViewEvent(GameScreenUiEvent.OnPause)
        // The Logcat logger prints "screen_started $screen" and "screen_stopped $screen $itemId
        // $itemName", so the stop line adds id 7 and Catcher.
        assertEquals(
            listOf("screen_started GAME_PLAY", "screen_stopped GAME_PLAY 7 Catcher"),
            ShadowLog.getLogsForTag("Analytics").map { it.msg }
        )
    }
}
