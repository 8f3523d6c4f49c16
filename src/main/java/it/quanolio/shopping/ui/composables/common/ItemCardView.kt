/*
 * Draws a reward card: a classic ImageView hosted in Compose sits on top and loads the image at
 * the config's size, with the title under it cut off after titleMaxLines lines.
 */
package it.quanolio.shopping.ui.composables.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import it.quanolio.shopping.util.widgets.ErrorHandlingImageView

/**
 * A reward's card: its image above its title.
 */
@Composable
fun ItemCardView(modifier: Modifier, titleMaxLines: Int, config: RowRewardCardConfig) {
    Card(modifier) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // factory makes the view once; update runs after that and again when recomposition
            // brings a new config. fillMaxWidth with aspectRatio 1 makes a square as wide as the
            // card.
            AndroidView(
                factory = { ErrorHandlingImageView(it) },
                modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                update = { it.loadImage(config.imageUrl, config.imageWidth, config.imageHeight) }
            )
            Text(
                text = config.title,
                modifier = Modifier.padding(8.dp),
                maxLines = titleMaxLines,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
