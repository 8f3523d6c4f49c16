/*
 * Lays out a shared success screen in Compose and leaves its pieces to subclasses. onCreate sets
 * the content once, and ScreenContent places a close button, the subclass's animation, the title,
 * the description and the button in one centred column.
 */
package it.quanolio.shopping.ui.celebration

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.quanolio.shopping.R
import it.quanolio.shopping.ui.composables.theme.fugazOneFont

/**
 * A screen that celebrates a finished task. Subclasses give the close action, the texts, the
 * animated view and the button under the texts.
 */
abstract class BaseSuccessScreenActivity : ComponentActivity() {
    /**
     * This is the close button's onClick. It is read when the content composes, after
     * construction, so a subclass property is already set.
     */
    abstract val closeAction: () -> Unit

    abstract fun title(): String

    abstract fun description(): String

    @Composable
    abstract fun AnimatedView()

    @Composable
    abstract fun UpperButton()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The texts are passed in as arguments, so a subclass can also call ScreenContent with
        // other texts.
        setContent { ScreenContent(title(), description()) }
    }

    @Composable
    protected fun ScreenContent(title: String, description: String) {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Alignment.End inside the centred column pushes the close button to the trailing
            // edge.
            TextButton(onClick = closeAction, modifier = Modifier.align(Alignment.End)) {
                Text(stringResource(R.string.close))
            }
            AnimatedView()
            Text(text = title, fontSize = 28.sp, fontFamily = fugazOneFont, textAlign = TextAlign.Center)
            Text(text = description, modifier = Modifier.padding(vertical = 16.dp), textAlign = TextAlign.Center)
            UpperButton()
        }
    }
}
