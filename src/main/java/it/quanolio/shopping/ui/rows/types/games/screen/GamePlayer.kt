/*
 * Bridges a game running in a WebView to Kotlin code: the page's JavaScript calls exit or
 * gameOver, and each call goes to the callback given at construction. gameOver parses its JSON
 * string with a Gson instance injected through Koin.
 */
package it.quanolio.shopping.ui.rows.types.games.screen

import android.webkit.JavascriptInterface

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import it.quanolio.shopping.api.model.rows.RowItem

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// Interface exposed to the game's JavaScript
class GamePlayer(
    val exitCallback: () -> Unit,
    val gameOverCallback: (GameOverData) -> Unit,
) : KoinComponent {
    private val gson: Gson by inject()

    @JavascriptInterface
    fun exit() {
        exitCallback()
    }

    @JavascriptInterface
    fun gameOver(gameOverData: String) {
        // JSON keys match the property names except play_again; a missing reward key leaves reward
        // null.
        val data: GameOverData = gson.fromJson(gameOverData, GameOverData::class.java)

        gameOverCallback(data)
    }

    data class GameOverData(
        val score: Int,
        val title: String,
        val message: String,
        val confetti: Boolean,
        @SerializedName("play_again")
        val playAgain: Boolean,
        val reward: RowItem.Reward?,
    )
}
