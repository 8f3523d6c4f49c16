/*
 * Keeps a screen's error dialog and loading flag in two StateFlows; only this class writes them,
 * through its four methods.
 */
package it.quanolio.shopping.ui.dialogs

import it.quanolio.shopping.domain.common.model.AlertDialogState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LoadingErrorDialogDelegate : ILoadingErrorDialogDelegate {
    private val _errorDialogState = MutableStateFlow(AlertDialogState())
    override val errorDialogState: StateFlow<AlertDialogState> = _errorDialogState.asStateFlow()
    private val _loadingState = MutableStateFlow(false)
    override val loadingState: StateFlow<Boolean> = _loadingState.asStateFlow()

    /**
     * The error ends the loading, so the dialog is not shown under the indicator.
     */
    override fun showErrorDialog(message: String) {
        _errorDialogState.value = AlertDialogState(ErrorDialogTypes.SERVER_ERROR, message)
        _loadingState.value = false
    }

    override fun dismissErrorDialog() {
        // The default state has a null dialogType, and that is what hides the dialog.
        _errorDialogState.value = AlertDialogState()
    }

    override fun showLoading() {
        // showLoading leaves any dialog as it is; only showErrorDialog clears the loading flag.
        _loadingState.value = true
    }

    override fun dismissLoading() {
        _loadingState.value = false
    }
}
