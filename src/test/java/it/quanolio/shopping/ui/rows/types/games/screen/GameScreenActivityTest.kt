/*
 * Launches GameScreenActivity with the game as JSON. The first test lets the API answer with the
 * page URL, checks the WebView loaded it, then calls the registered GamePlayer bridge as the page
 * would. gameOver must start GameOverActivity with the page's data plus the game's id 7 and name,
 * and exit must finish the screen. The second test answers 500, expects the error dialog, and
 * checks that Retry loads the page once a good response is enqueued.
 */
package it.quanolio.shopping.ui.rows.types.games.screen

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import com.google.gson.Gson

import it.quanolio.shopping.AppTest
import it.quanolio.shopping.api.model.rows.RowItem
import it.quanolio.shopping.api.model.rows.Thumbnail
import it.quanolio.shopping.ui.rows.types.games.over.GameOverActivity
import it.quanolio.shopping.ui.rows.types.games.over.GameOverState

import okhttp3.mockwebserver.MockResponse

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class GameScreenActivityTest : AppTest() {
    private val game = RowItem.Game(7, "Catcher", null, null, Thumbnail(null, 10, 10))
    private val pageUrl = "http://localhost/play/7"

    @Before
    fun setUp() = serveApi()

    private fun launch() = Robolectric.buildActivity(
        GameScreenActivity::class.java,
        GameScreenActivity.newIntent(RuntimeEnvironment.getApplication(), Gson().toJson(game))
    ).setup().get().also { idle() }

    /**
     * Searches the view tree depth-first and returns the first WebView found, or null when there
     * is none.
     */
    private fun View.webView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).webView() } }

    @Test
    fun playsTheGamesPageAndFollowsItsBridge() {
        server.enqueue(MockResponse().setBody(pageUrl))
        val activity = launch()
        // Robolectric's WebView shadow records lastLoadedUrl instead of fetching the page.
        val webView = shadowOf(activity.window.decorView.webView()!!)
        assertEquals(pageUrl, webView.lastLoadedUrl)

        // This is the same object the page's script reaches under that interface name.
        val player = webView.getJavascriptInterface(GameScreenActivity.JAVASCRIPT_INTERFACE) as GamePlayer
        // The JSON has no reward, so the expected state carries a null card.
        player.gameOver("""{"score":3,"title":"Game over","message":"Try again","confetti":false,"play_again":true}""")
        // idle() lets the navigation triggered by the call run before the started intent is read.
        idle()
        val gameOver = shadowOf(activity).nextStartedActivity
        assertEquals(GameOverActivity::class.java.name, gameOver.component!!.className)
        assertEquals(
            GameOverState(3, "Game over", "Try again", false, true, null, 7, "Catcher"),
            gameOver.getParcelableExtra<GameOverState>("game_over_state")
        )

        player.exit()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFailingApiShowsTheDialogAndRetryLoadsAgain() {
        server.enqueue(MockResponse().setResponseCode(500))
        val activity = launch()
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(listOf("Something went wrong. Please try again.", "Close", "Retry"), dialog.texts())

        // The good response is enqueued before the tap so the retried request receives it.
        server.enqueue(MockResponse().setBody(pageUrl))
        dialog.click("Retry")
        assertEquals(pageUrl, shadowOf(activity.window.decorView.webView()!!).lastLoadedUrl)
    }
}
