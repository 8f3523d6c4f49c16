/*
 * Binds the Epoxy row models in an EpoxyRecyclerView hosted by a bare ComponentActivity, so the
 * rows are tested without MainActivity. checkRow binds a model with no item to see the
 * placeholder. It then rebinds id 1 with Loadable.Data and a recording click action, checks texts
 * and visibilities and the tap, and finally empties the models to check that the listener is
 * dropped. The last test binds a competitions model at the same id as an earlier games model and
 * expects a placeholder built for the competitions row.
 */
package it.quanolio.shopping.ui.rows

import action.ClickAction

import android.view.View
import android.widget.TextView

import androidx.activity.ComponentActivity

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView

import event.ClickEvent

import it.quanolio.shopping.AppTest
import it.quanolio.shopping.R
import it.quanolio.shopping.api.model.rows.Loadable
import it.quanolio.shopping.api.model.rows.RowItem
import it.quanolio.shopping.api.model.rows.Thumbnail
import it.quanolio.shopping.ui.rows.types.competitions.list.view.CompetitionsListItem_
import it.quanolio.shopping.ui.rows.types.games.list.view.GamesListItem_

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Robolectric

class RowsTest : AppTest() {
    /**
     * Both data rows share this thumbnail; its 100 by 100 size plays no part in any assertion.
     */
    private val thumbnail = Thumbnail(null, 100, 100)

    @Test
    fun gamesRowShowsPlaceholderThenGameAndRunsItsAction() = checkRow(GamesListItem_()) { clickAction ->
        GamesListItem_().id(1).item(Loadable.Data(RowItem.Game(1, "Catcher", "Catch them all", null, thumbnail)))
            .clickAction(clickAction)
    }

    @Test
    fun competitionsRowShowsPlaceholderThenCompetitionAndRunsItsAction() = checkRow(CompetitionsListItem_()) { clickAction ->
        CompetitionsListItem_().id(1)
            .item(Loadable.Data(RowItem.Competition(1, "Catcher", "Catch them all", null, thumbnail)))
            .clickAction(clickAction)
    }

    @Test
    fun aCompetitionsRowTakesNoHolderOfAGamesRow() {
        val list = list()
        // Both models use id 1 but are different model classes.
        list.withModels { GamesListItem_().id(1).addTo(this) }
        idle()
        list.withModels { CompetitionsListItem_().id(1).addTo(this) }
        idle()
        // mock1 still visible shows the competitions placeholder was bound fresh rather than
        // taking over the games row's view.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.mock1).visibility)
    }

    /**
     * Each call launches its own activity, so every test starts from an empty screen.
     */
    private fun list(): EpoxyRecyclerView {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        return EpoxyRecyclerView(activity).also { activity.setContentView(it) }
    }

    /**
     * placeholderRow comes without an item and without an id; dataRow builds the filled model
     * around the click action it is given.
     */
    private fun checkRow(placeholderRow: EpoxyModel<*>, dataRow: (ClickAction<ClickEvent>) -> EpoxyModel<*>) {
        val list = list()
        // The id is set here so the placeholder and the data model, both id 1, occupy the same
        // row.
        list.withModels { placeholderRow.id(1).addTo(this) }
        idle()
        val placeholder = list.getChildAt(0)
        assertEquals(View.VISIBLE, placeholder.findViewById<View>(R.id.mock1).visibility)
        // An unfilled placeholder leaves the title empty.
        assertEquals("", placeholder.findViewById<TextView>(R.id.title).text.toString())

        var tapped: ClickEvent? = null
        // The click action just stores the event, so the tap can be inspected afterwards.
        list.withModels { dataRow { tapped = it }.addTo(this) }
        idle()
        val row = list.getChildAt(0)
        assertEquals(View.GONE, row.findViewById<View>(R.id.mock1).visibility)
        assertEquals("Catcher", row.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Catch them all", row.findViewById<TextView>(R.id.limits).text.toString())
        assertEquals(View.GONE, row.findViewById<View>(R.id.label).visibility)
        row.findViewById<View>(R.id.container).performClick()
        // The click lands on the container, but the event must report the whole row view, hence
        // assertSame on row.
        assertSame(row, tapped!!.view)

        // With no models the row is unbound; the kept reference must have lost its click listener,
        // so a detached view holds no action of a removed model.
        list.withModels { }
        idle()
        assertFalse(row.hasOnClickListeners())
    }
}
