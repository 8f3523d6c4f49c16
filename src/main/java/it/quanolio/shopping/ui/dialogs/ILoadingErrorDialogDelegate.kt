package it.quanolio.shopping.ui.dialogs

import it.quanolio.shopping.domain.common.model.AlertDialogState

import kotlinx.coroutines.flow.StateFlow

/**
 * The loading indicator and error dialog of a screen, as state its view collects.
 */
interface ILoadingErrorDialogDelegate {
    val errorDialogState: StateFlow<AlertDialogState>
    val loadingState: StateFlow<Boolean>

    fun showErrorDialog(message: String)

    fun dismissErrorDialog()

    fun showLoading()

    fun dismissLoading()
}
