/*
 * Which dialog button was tapped; GameScreenActivity labels Positive retry and Negative close.
 */
package it.quanolio.shopping.domain.common.model

enum class DialogButtonType {
    Positive,
    Negative,
}
