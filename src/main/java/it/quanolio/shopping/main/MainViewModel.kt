/*
 * Loads the home rows once, when the view model is created, and publishes them as a StateFlow of
 * MainState.
 */
package it.quanolio.shopping.main

import androidx.lifecycle.ViewModel

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import it.quanolio.shopping.api.errors.getNetworkError
import it.quanolio.shopping.api.model.rows.Loadable
import it.quanolio.shopping.api.model.rows.RowItem
import it.quanolio.shopping.api.quanolio.ConsumerApi
import it.quanolio.shopping.util.subscribeSafe

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Each list starts with three loading rows, which are replaced in a single step by the API's
 * lists.
 */
private const val PLACEHOLDER_ROWS = 3

/**
 * Placeholder rows until the API has sent the games and the competitions; error is the network
 * error's message when it has failed.
 */
data class MainState(
    val games: List<Loadable<RowItem.Game>> = List(PLACEHOLDER_ROWS) { Loadable.LoadingObject() },
    val competitions: List<Loadable<RowItem.Competition>> = List(PLACEHOLDER_ROWS) { Loadable.LoadingObject() },
    val error: String? = null,
)

class MainViewModel(api: ConsumerApi) : ViewModel() {
    private val _state = MutableStateFlow(MainState())
    val state: StateFlow<MainState> = _state.asStateFlow()

    // zip waits for both requests and emits only if both succeed; if either fails, onError keeps
    // the placeholder rows and only sets error. Both calls are made on an io thread.
    init {
        subscribeSafe(
            Single.zip(api.getGames(), api.getCompetitions()) { games, competitions ->
                MainState(games.map { Loadable.Data(it) }, competitions.map { Loadable.Data(it) })
            }.subscribeOn(Schedulers.io()),
            onSuccess = { _state.value = it },
            onError = { error: Throwable -> _state.value = _state.value.copy(error = error.getNetworkError().message) }
        )
    }
}
