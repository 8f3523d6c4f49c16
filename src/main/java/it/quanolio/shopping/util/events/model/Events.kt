package it.quanolio.shopping.util.events.model

import it.quanolio.shopping.util.events.IEventsLogger

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Events logged from screens that hold no logger. The logger is looked up on each call, so a
 * restarted Koin is followed.
 */
object Events : KoinComponent {
    fun logClickedPlayAgain(gameId: Int, gameName: String) =
        get<IEventsLogger>().logEvent("clicked_play_again", mapOf("game_id" to gameId, "game_name" to gameName))
}
