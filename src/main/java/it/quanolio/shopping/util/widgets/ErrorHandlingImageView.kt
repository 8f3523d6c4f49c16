package it.quanolio.shopping.util.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import coil.load

import it.quanolio.shopping.R

/**
 * An ImageView that loads through Coil and shows the light colour while loading, when there is no
 * url and when the load fails.
 */
class ErrorHandlingImageView(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    fun loadImage(url: String?, width: Int, height: Int) {
        load(url) {
            size(width, height)
            placeholder(R.color.light)
            fallback(R.color.light)
            error(R.color.light)
        }
    }
}
