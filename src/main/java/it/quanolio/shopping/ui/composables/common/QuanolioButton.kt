/*
 * Renders the app's button from a state object, styled with the action colour, white text and the
 * shared font.
 */
package it.quanolio.shopping.ui.composables.common

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import it.quanolio.shopping.ui.composables.theme.fugazOneFont
import it.quanolio.shopping.ui.composables.theme.mallColors

/**
 * Enabled is the only state, so the when below needs one branch; any new state must add its own
 * branch there.
 */
sealed interface QuanolioButtonState {
    data class Enabled(val text: String, val onClick: () -> Unit) : QuanolioButtonState
}

@Composable
fun QuanolioButton(state: QuanolioButtonState, modifier: Modifier = Modifier) {
    when (state) {
        is QuanolioButtonState.Enabled -> Button(
            onClick = state.onClick,
            modifier = modifier,
            colors = ButtonDefaults.buttonColors(backgroundColor = mallColors.action, contentColor = Color.White)
        ) {
            Text(text = state.text, fontFamily = fugazOneFont)
        }
    }
}
