package event

import android.view.View

/**
 * A tap on a row: the view that was tapped.
 */
class ClickEvent(val view: View)
