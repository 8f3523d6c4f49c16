/*
 * Shows the end-of-game screen by filling in the hooks of BaseSuccessScreenActivity: title,
 * description, animation, upper button and close action. All content comes from a GameOverState
 * parcelable that newIntent stores in the launch intent and gameOverState reads back. The
 * animation and its centre content depend on that state's confetti and rewardCard fields. The
 * play-again button appears only when playAgain is set.
 */
package it.quanolio.shopping.ui.rows.types.games.over

import android.content.Context
import android.content.Intent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

import it.quanolio.shopping.R
import it.quanolio.shopping.main.MainActivity
import it.quanolio.shopping.ui.celebration.BaseSuccessScreenActivity
import it.quanolio.shopping.ui.composables.common.QuanolioButton
import it.quanolio.shopping.ui.composables.common.QuanolioButtonState
import it.quanolio.shopping.ui.composables.common.ItemCardView
import it.quanolio.shopping.ui.composables.theme.fugazOneFont
import it.quanolio.shopping.ui.composables.theme.mallColors
import it.quanolio.shopping.util.events.model.Events

internal class GameOverActivity : BaseSuccessScreenActivity() {

    /**
     * CLEAR_TOP removes the activities above an existing MainActivity in the task, this one
     * included, so closing does not stack another screen on top.
     */
    override val closeAction: () -> Unit =
        {
            startActivity(
                Intent(this@GameOverActivity, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            )
        }

    @Composable
    private fun GameOverPreview() {
        ScreenContent("title", "description")
    }

    override fun description(): String = gameOverState.message

    override fun title(): String = gameOverState.title

    @Composable
    override fun AnimatedView() {
        // Loads the confetti animation when confetti is true and the neutral one otherwise;
        // animation.value is null until loading finishes.
        val animation = rememberLottieComposition(
            if (gameOverState.confetti) {
                LottieCompositionSpec.RawRes(R.raw.catcher_points_confetti)
            } else {
                LottieCompositionSpec.RawRes(R.raw.catcher_points_neutral)
            }
        )

        // aspectRatio(1f) makes the height equal the width, so the animation and the centred
        // overlay share one square.
        Box(
            modifier = Modifier.fillMaxWidth().aspectRatio(1f),
            contentAlignment = Alignment.Center
        ) {
            LottieAnimation(
                composition = animation.value,
                modifier = Modifier.fillMaxSize()
            )
            // ItemCardView returns Unit, so the elvis branch runs only when rewardCard is null. In
            // that case the score is shown instead; for example, a score of 120 renders as "120!".
            gameOverState.rewardCard?.let {
                ItemCardView(
                    Modifier.fillMaxWidth(0.5f),
                    2,
                    it,
                )
            } ?: Text(
                text = "${gameOverState.score}!",
                color = mallColors.action,
                fontSize = 48.sp,
                fontWeight = FontWeight.W400,
                fontFamily = fugazOneFont
            )
        }
    }

    @Composable
    override fun UpperButton() {
        // When playAgain is false, no upper button is drawn at all.
        if (gameOverState.playAgain) {
            QuanolioButton(
                QuanolioButtonState.Enabled(
                    text = stringResource(id = R.string.play_again),
                    onClick = {
                        Events.logClickedPlayAgain(gameOverState.gameId, gameOverState.gameName)
                        finish()
                    },
                ),
                Modifier.fillMaxWidth()
            )
        }
    }

    /**
     * Read from the intent extras on each access rather than kept in a field. The !! throws if the
     * activity was started without the extra, so it must be launched through newIntent.
     */
    private val gameOverState: GameOverState
        get() = intent.getParcelableExtra(GAME_OVER_STATE)!!

    companion object {

        private const val GAME_OVER_STATE = "game_over_state"

        /**
         * Writes the state under the same private key that gameOverState reads, so the two stay
         * paired.
         */
        fun newIntent(context: Context, gameOverState: GameOverState): Intent {
            val intent = Intent(context, GameOverActivity::class.java)
            intent.putExtra(GAME_OVER_STATE, gameOverState)
            return intent
        }
    }
}
