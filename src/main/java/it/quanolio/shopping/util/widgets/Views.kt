/*
 * Shorthands that hide a view without keeping its space, or show it.
 */
package it.quanolio.shopping.util.widgets

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}
