package it.quanolio.shopping.ui.navigation

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A screen model whose navigation events reach its screen once each. emitNavigationEvent may be
 * called from any thread.
 */
abstract class NavigationViewModel<T> : ViewModel() {
    private val navigationEvents = Channel<T>(Channel.UNLIMITED)
    val navigationEvent: Flow<T> = navigationEvents.receiveAsFlow()

    fun emitNavigationEvent(event: T) {
        navigationEvents.trySend(event)
    }
}
