package it.quanolio.shopping.domain.reward

import it.quanolio.shopping.api.model.rows.RowItem
import it.quanolio.shopping.ui.composables.common.RowRewardCardConfig

/**
 * The card that shows a reward, or null for no reward.
 */
interface IMapRewardToItemCardUseCase {
    operator fun invoke(reward: RowItem.Reward?): RowRewardCardConfig?
}
