package it.quanolio.shopping.ui.rows.types.competitions.list.view

import action.ClickAction

import com.airbnb.epoxy.EpoxyModelWithHolder

import event.ClickEvent

import it.quanolio.shopping.R
import it.quanolio.shopping.api.model.rows.Loadable
import it.quanolio.shopping.api.model.rows.RowItem
import it.quanolio.shopping.util.setTextAndShowIfNotBlank

/**
 * A competition's row, bound as GamesListItem binds a game's: the mock skeleton until its data
 * arrives.
 */
internal abstract class CompetitionsListItem : EpoxyModelWithHolder<CompetitionsListViewHolder>() {
    var item: Loadable<RowItem.Competition> = Loadable.LoadingObject()
    var clickAction: ClickAction<ClickEvent>? = null

    override fun bind(holder: CompetitionsListViewHolder) {
        when (val it = item) {
            is Loadable.LoadingObject -> holder.showLoading()
            is Loadable.Data -> {
                holder.hideLoading()
                holder.image.loadImage(
                    it.data.thumbnail.urls?.mobile,
                    it.data.thumbnail.width,
                    it.data.thumbnail.height
                )
                holder.title.setTextAndShowIfNotBlank(it.data.title)
                holder.info.setTextAndShowIfNotBlank(it.data.description)
                holder.label.setTextAndShowIfNotBlank(it.data.label)
                holder.container.setOnClickListener { view -> clickAction?.invoke(ClickEvent(view)) }
            }
        }
    }

    /**
     * Games rows use the same layout with another holder class. 0 has Epoxy give this class a view
     * type of its own, so a games row's holder is never bound here.
     */
    override fun getViewType(): Int = 0

    override fun unbind(holder: CompetitionsListViewHolder) {
        super.unbind(holder)
        holder.container.setOnClickListener(null)
        holder.image.setImageResource(R.color.light)
    }
}
