/*
 * Hosts one game page in a WebView inside Compose and turns everything that happens there into
 * GameScreenUiEvents for its view model. The view model's state drives what is drawn: the url to
 * load, a spinner while loading, and an error dialog whose buttons report back. Navigation events
 * come the other way and either finish this screen or open GameOverActivity.
 */
package it.quanolio.shopping.ui.rows.types.games.screen

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView

import it.quanolio.shopping.R
import it.quanolio.shopping.domain.common.model.DialogButtonType
import it.quanolio.shopping.ui.rows.types.games.over.GameOverActivity

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Plays one game: its page runs in a WebView, whose JavaScript reaches GamePlayer. Every event goes
 * to GameScreenViewModel, and its navigation comes back here.
 */
class GameScreenActivity : ComponentActivity() {
    /**
     * Koin hands the intent's serialized item to appModule's definition as serializedItem. The
     * model outlives configuration changes, so the parameter is used only when it is first
     * created.
     */
    private val viewModel: GameScreenViewModel by viewModel { parametersOf(intent.getStringExtra(SERIALIZED_ITEM)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // collectAsState starts from each flow's current value, and every new value recomposes
            // the parts that read it.
            val uiState by viewModel.uiState.collectAsState()
            val loading by viewModel.loadingState.collectAsState()
            val errorDialog by viewModel.errorDialogState.collectAsState()
            // Keyed on Unit, the collector starts once when the content enters composition and is
            // not restarted by recomposition, so each channel event is handled once.
            LaunchedEffect(Unit) {
                viewModel.navigationEvent.collect { destination ->
                    when (destination) {
                        GameScreenDestinations.Close -> finish()
                        // This screen stays under the game-over one, so play again returns here.
                        is GameScreenDestinations.GameOver ->
                            startActivity(GameOverActivity.newIntent(this@GameScreenActivity, destination.gameOverState))
                    }
                }
            }
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // factory builds the WebView once; update runs again when the uiState it reads
                // changes and loads the new url, doing nothing while url is null.
                AndroidView(
                    factory = ::gameView,
                    modifier = Modifier.fillMaxSize(),
                    update = { view -> uiState.url?.let(view::loadUrl) }
                )
                if (loading) {
                    CircularProgressIndicator()
                }
            }
            // The dialog exists only while the error state has a dialogType, and its buttons send
            // that type together with the button tapped.
            errorDialog.dialogType?.let { dialogType ->
                fun onClick(buttonType: DialogButtonType) =
                    viewModel.onViewEvent(GameScreenUiEvent.DialogButtonClicked(dialogType, buttonType))
                // onDismissRequest does nothing, so tapping outside or pressing back keeps the
                // dialog open; only its two buttons act.
                AlertDialog(
                    onDismissRequest = {},
                    text = { Text(errorDialog.message) },
                    confirmButton = {
                        TextButton(onClick = { onClick(DialogButtonType.Positive) }) { Text(stringResource(R.string.retry)) }
                    },
                    dismissButton = {
                        TextButton(onClick = { onClick(DialogButtonType.Negative) }) { Text(stringResource(R.string.close)) }
                    }
                )
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun gameView(context: Context) = WebView(context).apply {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) =
                viewModel.onViewEvent(GameScreenUiEvent.GameLoaded)

            // This is called for any failed request the page makes, not only its main document,
            // and each one becomes a GameError.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) =
                viewModel.onViewEvent(GameScreenUiEvent.GameError)
        }
        // The page reaches the object under JAVASCRIPT_INTERFACE, and the WebView runs those calls
        // on a thread of its own, not the main thread.
        addJavascriptInterface(
            GamePlayer(
                exitCallback = { viewModel.onViewEvent(GameScreenUiEvent.GameExit) },
                gameOverCallback = { viewModel.onViewEvent(GameScreenUiEvent.GameOver(it)) }
            ),
            JAVASCRIPT_INTERFACE
        )
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewEvent(GameScreenUiEvent.OnResume)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewEvent(GameScreenUiEvent.OnPause)
    }

    companion object {
        private const val SERIALIZED_ITEM = "serialized_item"

        /**
         * The name under which the game's page calls GamePlayer.
         */
        const val JAVASCRIPT_INTERFACE = "GamePlayer"

        /**
         * serializedItem is the game's row item as Gson JSON.
         */
        fun newIntent(context: Context, serializedItem: String): Intent =
            Intent(context, GameScreenActivity::class.java).putExtra(SERIALIZED_ITEM, serializedItem)
    }
}
