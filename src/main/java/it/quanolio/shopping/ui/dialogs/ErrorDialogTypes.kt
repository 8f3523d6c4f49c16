/*
 * The one dialog kind LoadingErrorDialogDelegate shows, for any error.
 */
package it.quanolio.shopping.ui.dialogs

import it.quanolio.shopping.domain.common.model.DialogType

enum class ErrorDialogTypes : DialogType {
    SERVER_ERROR,
}
