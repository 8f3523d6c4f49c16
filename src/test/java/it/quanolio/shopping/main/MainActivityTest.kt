/*
 * Drives MainActivity under Robolectric against the mock web server and checks what the user sees
 * on screen. The first test restores the default io scheduler so the API calls run off the main
 * looper. It then checks the six placeholder rows, enqueues one games list and one competitions
 * list, and waits until both real rows are bound. Finally it clicks the first row and decodes the
 * game the started intent carries. The second test stops the server before launch and expects the
 * no-connection toast.
 */
package it.quanolio.shopping.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import io.reactivex.plugins.RxJavaPlugins

import it.quanolio.shopping.AppTest
import it.quanolio.shopping.R
import it.quanolio.shopping.api.model.rows.RowItem
import it.quanolio.shopping.api.model.rows.Thumbnail
import it.quanolio.shopping.ui.rows.types.games.screen.GameScreenActivity
import it.quanolio.shopping.util.L10n

import okhttp3.mockwebserver.MockResponse

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class MainActivityTest : AppTest() {
    @Test
    fun showsPlaceholdersThenTheRowsAndAGameRowOpensItsGame() {
        // The rows load on the io thread, so the placeholders show while the API has not answered.
        RxJavaPlugins.setIoSchedulerHandler(null)
        serveApi()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val list = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        // No response has been enqueued yet, so the adapter holds only placeholders: six rows,
        // each with mock1 visible.
        assertEquals(6, list.adapter!!.itemCount)
        assertTrue(list.children.all { it.findViewById<View>(R.id.mock1).visibility == View.VISIBLE })

        // The thumbnail JSON has no urls, so it decodes to Thumbnail(null, 10, 10), which is the
        // value compared further down.
        val thumbnail = """"thumbnail":{"width":10,"height":10}"""
        server.enqueue(MockResponse().setBody("""[{"id":1,"title":"Catcher",$thumbnail}]"""))
        server.enqueue(MockResponse().setBody("""[{"id":10,"title":"Weekly challenge",$thumbnail}]"""))
        // Both conditions are needed because the title check reads child views, and those exist
        // only after layout, not just once the adapter has the two items.
        idleUntil { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        assertEquals(
            listOf("Catcher", "Weekly challenge"),
            list.children.map { it.findViewById<TextView>(R.id.title).text.toString() }.toList()
        )

        list.getChildAt(0).performClick()
        // nextStartedActivity pops the intent Robolectric recorded; no GameScreenActivity is
        // actually created.
        val game = shadowOf(activity).nextStartedActivity
        assertEquals(GameScreenActivity::class.java.name, game.component!!.className)
        // The extra is JSON that Gson turns back into RowItem.Game; the fields missing from the
        // served JSON come back as null.
        assertEquals(
            RowItem.Game(1, "Catcher", null, null, Thumbnail(null, 10, 10)),
            Gson().fromJson(game.getStringExtra("serialized_item"), RowItem.Game::class.java)
        )
    }

    @Test
    fun aLostConnectionShowsItsMessage() {
        serveApi()
        // url() makes sure the server is started and bound, so shutting it down right after leaves
        // an address where the app's request fails to connect.
        server.url("/")
        server.shutdown()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // The toast text must equal the localized no-connection string.
        assertEquals(L10n(R.string.error_no_connection), ShadowToast.getTextOfLatestToast())
    }
}
