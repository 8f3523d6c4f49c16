package it.quanolio.shopping.domain.common.model

/**
 * The kind of a dialog, which tells a screen model what the dialog's buttons do.
 */
interface DialogType
