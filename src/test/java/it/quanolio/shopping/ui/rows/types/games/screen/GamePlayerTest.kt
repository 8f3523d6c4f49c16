/*
 * Calls GamePlayer.gameOver with JSON shaped like the page sends, capturing what reaches its
 * second callback. The test shows snake_case play_again and the nested reward.image.urls.mobile
 * map onto GameOverData, with the reward becoming RowItem.Reward("Voucher",
 * Thumbnail(ThumbnailUrls(url), 40, 30)).
 */
package it.quanolio.shopping.ui.rows.types.games.screen

import it.quanolio.shopping.AppTest
import it.quanolio.shopping.api.model.rows.RowItem
import it.quanolio.shopping.api.model.rows.Thumbnail
import it.quanolio.shopping.api.model.rows.ThumbnailUrls

import org.junit.Assert.assertEquals
import org.junit.Test

class GamePlayerTest : AppTest() {
    @Test
    fun gameOverTurnsThePagesJsonIntoGameOverData() {
        var data: GamePlayer.GameOverData? = null
        // The first callback is a no-op; only the second receives the parsed data.
        GamePlayer({}, { data = it }).gameOver(
            """{"score":120,"title":"Well done","message":"You won","confetti":true,"play_again":true,
               "reward":{"title":"Voucher","image":{"urls":{"mobile":"http://localhost/v.png"},"width":40,"height":30}}}"""
        )
        val reward = RowItem.Reward("Voucher", Thumbnail(ThumbnailUrls("http://localhost/v.png"), 40, 30))
        assertEquals(GamePlayer.GameOverData(120, "Well done", "You won", true, true, reward), data)
    }
}
