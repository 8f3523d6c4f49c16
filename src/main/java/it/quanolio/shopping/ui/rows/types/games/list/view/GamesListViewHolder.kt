/*
 * Holds the views of one game row, each found lazily by id through KotlinEpoxyHolder's bind
 * delegate, and switches the three mock placeholder views. showLoading blanks the image and every
 * text before showing the mocks. hideLoading only hides the mocks and leaves filling the content
 * to the caller.
 */
package it.quanolio.shopping.ui.rows.types.games.list.view

import android.view.View
import android.widget.TextView

import it.quanolio.shopping.R
import it.quanolio.shopping.ui.rows.view_holder.KotlinEpoxyHolder
import it.quanolio.shopping.util.widgets.ErrorHandlingImageView
import it.quanolio.shopping.util.widgets.gone
import it.quanolio.shopping.util.widgets.show

internal open class GamesListViewHolder : KotlinEpoxyHolder() {
    val container by bind<View>(R.id.container)
    val image by bind<ErrorHandlingImageView>(R.id.image)
    val title by bind<TextView>(R.id.title)
    val info by bind<TextView>(R.id.limits)
    val cost by bind<TextView>(R.id.cost)
    val label by bind<TextView>(R.id.label)
    private val mock1 by bind<View>(R.id.mock1)
    private val mock2 by bind<View>(R.id.mock2)
    private val mock3 by bind<View>(R.id.mock3)

    /**
     * Restores no text or image; GamesListItem sets those right after calling this.
     */
    fun hideLoading() {
        mock1.gone()
        mock2.gone()
        mock3.gone()
    }

    fun showLoading() {
        // Clears all content so a recycled holder shows no stale data under the placeholders.
        image.setImageResource(R.color.light)
        title.text = null
        info.text = null
        cost.text = null
        label.text = null
        mock1.show()
        mock2.show()
        mock3.show()
    }
}
