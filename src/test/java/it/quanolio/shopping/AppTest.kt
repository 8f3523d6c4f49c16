package it.quanolio.shopping

import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers

import okhttp3.mockwebserver.MockWebServer

import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Each test gets a new ShoppingApplication, which starts Koin; Koin is stopped after it. Io work
 * runs on the calling thread, and idle() runs what it posts to the main thread.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val server = MockWebServer()

    init {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    /** Points the app's API at the mock server. */
    fun serveApi() = loadKoinModules(module { single(named(API_BASE_URL)) { server.url("/").toString() } })

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper, where other threads post their results, until condition holds. */
    fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            Thread.sleep(20)
            idle()
        }
    }

    /** The merged Compose semantics nodes under this view, as a screen reader sees them. */
    fun View.nodes(): List<SemanticsNode> = when (this) {
        is ViewRootForTest -> semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).nodes() }
        else -> emptyList()
    }

    fun View.texts(): List<String> =
        nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    fun View.click(text: String) {
        nodes().single { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            .config[SemanticsActions.OnClick].action!!()
        idle()
    }
}
