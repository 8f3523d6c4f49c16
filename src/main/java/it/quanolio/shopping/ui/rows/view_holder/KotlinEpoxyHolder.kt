package it.quanolio.shopping.ui.rows.view_holder

import android.view.View

import com.airbnb.epoxy.EpoxyHolder

/**
 * A holder whose views are found in the bound item view on first use:
 * `val title by bind<TextView>(R.id.title)`.
 */
abstract class KotlinEpoxyHolder : EpoxyHolder() {
    private lateinit var view: View

    override fun bindView(itemView: View) {
        view = itemView
    }

    protected fun <V : View> bind(id: Int): Lazy<V> = lazy { view.findViewById(id) }
}
