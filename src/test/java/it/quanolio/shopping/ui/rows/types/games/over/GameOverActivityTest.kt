/*
 * Launches GameOverActivity through its newIntent with a GameOverState and reads the window's
 * texts in order. One state shows "120!" and a Play again button; tapping it logs
 * clicked_play_again with the game's id and name, then finishes. The other state carries a reward
 * card: the card's title replaces the score and there is no Play again. Its Close starts
 * MainActivity with FLAG_ACTIVITY_CLEAR_TOP instead of finishing.
 */
package it.quanolio.shopping.ui.rows.types.games.over

import android.content.Intent

import it.quanolio.shopping.AppTest
import it.quanolio.shopping.main.MainActivity
import it.quanolio.shopping.ui.composables.common.RowRewardCardConfig

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class GameOverActivityTest : AppTest() {
    /**
     * idle() after setup lets the screen settle before any text is read.
     */
    private fun launch(state: GameOverState) = Robolectric.buildActivity(
        GameOverActivity::class.java,
        GameOverActivity.newIntent(RuntimeEnvironment.getApplication(), state)
    ).setup().get().also { idle() }

    @Test
    fun showsTheScoreAndPlayAgainLogsAndFinishes() {
        val activity = launch(GameOverState(120, "Well done", "You won", true, true, null, 7, "Catcher"))
        val screen = activity.window.decorView
        assertEquals(listOf("Close", "120!", "Well done", "You won", "Play again"), screen.texts())
        screen.click("Play again")
        // The Logcat logger writes "$name $params", so game id 7 and name Catcher from the state
        // show up as the map {game_id=7, game_name=Catcher}.
        assertEquals(
            listOf("clicked_play_again {game_id=7, game_name=Catcher}"),
            ShadowLog.getLogsForTag("Analytics").map { it.msg }
        )
        assertTrue(activity.isFinishing)
    }

    @Test
    fun showsTheRewardCardInsteadOfTheScoreWithoutPlayAgainAndCloseReturnsToMain() {
        val card = RowRewardCardConfig("Voucher", null, 40, 30)
        val activity = launch(GameOverState(120, "Game over", "No luck", false, false, card, 7, "Catcher"))
        val screen = activity.window.decorView
        assertEquals(listOf("Close", "Voucher", "Game over", "No luck"), screen.texts())
        screen.click("Close")
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Masking the flags and getting nonzero means CLEAR_TOP is set on the intent.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertFalse(activity.isFinishing)
    }
}
