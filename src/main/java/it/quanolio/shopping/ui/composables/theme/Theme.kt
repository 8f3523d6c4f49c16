/*
 * Shared styling: the fugaz_one font family for titles and buttons, and the action colour that
 * QuanolioButton fills with.
 */
package it.quanolio.shopping.ui.composables.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import it.quanolio.shopping.R

val fugazOneFont = FontFamily(Font(R.font.fugaz_one))

class MallColors(val action: Color)

val mallColors = MallColors(action = Color(0xFF4A148C))
