/*
 * Builds a reward card from a reward's title and image; a null reward gives null, and missing urls
 * give a null imageUrl.
 */
package it.quanolio.shopping.domain.reward

import it.quanolio.shopping.api.model.rows.RowItem
import it.quanolio.shopping.ui.composables.common.RowRewardCardConfig

class MapRewardToItemCardUseCase : IMapRewardToItemCardUseCase {
    override fun invoke(reward: RowItem.Reward?): RowRewardCardConfig? = reward?.let {
        RowRewardCardConfig(it.title, it.image.urls?.mobile, it.image.width, it.image.height)
    }
}
