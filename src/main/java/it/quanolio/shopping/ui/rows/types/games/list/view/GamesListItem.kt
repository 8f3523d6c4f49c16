/*
 * Renders one game row as an Epoxy model, either as a loading placeholder or as a filled card,
 * through GamesListViewHolder. Callers set item and clickAction before binding, and bind chooses a
 * path from the Loadable state. unbind clears the click listener and resets the image so a
 * recycled holder carries nothing over from this model.
 */
package it.quanolio.shopping.ui.rows.types.games.list.view

import action.ClickAction

import com.airbnb.epoxy.EpoxyModelWithHolder

import event.ClickEvent

import it.quanolio.shopping.R
import it.quanolio.shopping.api.model.rows.Loadable
import it.quanolio.shopping.api.model.rows.RowItem
import it.quanolio.shopping.util.setTextAndShowIfNotBlank

internal abstract class GamesListItem : EpoxyModelWithHolder<GamesListViewHolder>() {
    /**
     * Starts as LoadingObject, so a model bound before item is assigned shows the placeholder.
     */
    var item: Loadable<RowItem.Game> = Loadable.LoadingObject()
    var clickAction: ClickAction<ClickEvent>? = null

    override fun bind(holder: GamesListViewHolder) {
        item.let {
            when (it) {
                is Loadable.LoadingObject -> {
                    holder.showLoading()
                }
                is Loadable.Data -> {
                    holder.hideLoading()
                    // The mobile URL may be null. It is passed on together with the thumbnail's
                    // width and height.
                    holder.image.loadImage(
                        it.data.thumbnail.urls?.mobile,
                        it.data.thumbnail.width,
                        it.data.thumbnail.height
                    )
                    holder.title.setTextAndShowIfNotBlank(it.data.title)
                    holder.info.setTextAndShowIfNotBlank(it.data.description)
                    holder.label.setTextAndShowIfNotBlank(it.data.label)
                    // The lambda reads clickAction when the click happens, not at bind time; if it
                    // is null then, the click does nothing.
                    holder.container.setOnClickListener { view -> clickAction?.invoke(ClickEvent(view)) }
                }
            }
        }
    }

    override fun unbind(holder: GamesListViewHolder) {
        super.unbind(holder)
        // Epoxy reuses holders, so the old listener and thumbnail are cleared here rather than
        // left for the next model.
        holder.container.setOnClickListener(null)
        holder.image.setImageResource(R.color.light)
    }
}
