package it.quanolio.shopping.domain.common.model

/**
 * The dialog on screen, or none while dialogType is null.
 */
data class AlertDialogState(
    val dialogType: DialogType? = null,
    val message: String = "",
)
