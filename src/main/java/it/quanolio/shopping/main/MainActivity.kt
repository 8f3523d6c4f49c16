/*
 * Shows the home list from MainViewModel's state: Epoxy models are rebuilt from the current state
 * each time a new state is collected, with placeholders first and data rows once loaded. Tapping a
 * loaded game opens GameScreenActivity with the game serialized by the injected Gson.
 */
package it.quanolio.shopping.main

import android.os.Bundle
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope

import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.gson.Gson

import it.quanolio.shopping.api.model.rows.Loadable
import it.quanolio.shopping.ui.rows.types.competitions.list.view.CompetitionsListItem_
import it.quanolio.shopping.ui.rows.types.games.list.view.GamesListItem_
import it.quanolio.shopping.ui.rows.types.games.screen.GameScreenActivity

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher, where the game-over screen's close returns: one list of the games rows, then the
 * competitions rows.
 */
class MainActivity : ComponentActivity() {
    private val viewModel: MainViewModel by viewModel()
    private val gson: Gson by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = EpoxyRecyclerView(this)
        setContentView(list)
        // withModels only stores the builder, which reads state.value when requestModelBuild runs,
        // not when it is defined.
        list.withModels {
            val state = viewModel.state.value
            // Placeholders are keyed by index and loaded rows by id, under different prefixes, so
            // placeholder 0 and game id 0 never share an Epoxy id.
            state.games.forEachIndexed { index, game ->
                when (game) {
                    is Loadable.LoadingObject -> GamesListItem_().id("game placeholder", index.toLong())
                    is Loadable.Data -> GamesListItem_().id("game", game.data.id.toLong()).clickAction {
                        startActivity(GameScreenActivity.newIntent(this@MainActivity, gson.toJson(game.data)))
                    }
                }.item(game).addTo(this)
            }
            // No screen shows a competition, so its rows get no action.
            state.competitions.forEachIndexed { index, competition ->
                when (competition) {
                    is Loadable.LoadingObject -> CompetitionsListItem_().id("competition placeholder", index.toLong())
                    is Loadable.Data -> CompetitionsListItem_().id("competition", competition.data.id.toLong())
                }.item(competition).addTo(this)
            }
        }
        // StateFlow hands the collector its current value at once, so the first build happens
        // here; any state carrying an error shows a toast each time it is collected.
        lifecycleScope.launch {
            viewModel.state.collect { state ->
                list.requestModelBuild()
                state.error?.let { Toast.makeText(this@MainActivity, it, Toast.LENGTH_LONG).show() }
            }
        }
    }
}
