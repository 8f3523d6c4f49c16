package it.quanolio.shopping.ui.rows.types.competitions.list.view

import it.quanolio.shopping.ui.rows.types.games.list.view.GamesListViewHolder

/**
 * A competition's row has the views of a game's row.
 */
internal class CompetitionsListViewHolder : GamesListViewHolder()
