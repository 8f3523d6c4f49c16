package it.quanolio.shopping

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.children

import io.reactivex.plugins.RxJavaPlugins

import it.quanolio.shopping.main.MainActivity

import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

import java.io.File

/**
 * Not a test: the README's start command runs this example as the app's Android host. It launches
 * MainActivity against the API at api_base_url, lets the main looper run until the rows have
 * loaded (or an error shows), prints each row's title and saves the screen to
 * target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @Test
    fun start() {
        RxJavaPlugins.setIoSchedulerHandler(null)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rows = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        fun titles() = rows.children.map { it.findViewById<TextView>(R.id.title).text.toString() }.toList()
        idleUntil { titles().any { it.isNotEmpty() } || ShadowToast.getLatestToast() != null }
        ShadowToast.getTextOfLatestToast()?.let { println("Error: $it") }
        titles().forEach { println("Row: $it") }

        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
