package it.quanolio.shopping.util

import android.widget.TextView

import it.quanolio.shopping.util.widgets.gone
import it.quanolio.shopping.util.widgets.show

/**
 * Sets the text and shows the view, or hides it when the text is blank or null.
 */
fun TextView.setTextAndShowIfNotBlank(text: String?) {
    this.text = text
    if (text.isNullOrBlank()) gone() else show()
}
