/*
 * Writes two GameOverStates to a Parcel, one with a reward card and one with null, and reads each
 * back through CREATOR. Each must come back equal, covering the nullable card and different
 * boolean pairs.
 */
package it.quanolio.shopping.ui.rows.types.games.over

import android.os.Parcel

import it.quanolio.shopping.AppTest
import it.quanolio.shopping.ui.composables.common.RowRewardCardConfig

import org.junit.Assert.assertEquals
import org.junit.Test

class GameOverStateTest : AppTest() {
    @Test
    fun travelsThroughAParcelWithAndWithoutARewardCard() {
        val card = RowRewardCardConfig("Voucher", "http://localhost/v.png", 40, 30)
        for (state in listOf(
            GameOverState(120, "Well done", "You won", true, false, card, 7, "Catcher"),
            GameOverState(5, "Game over", "Try again", false, true, null, 8, "Runner"),
        )) {
            val parcel = Parcel.obtain()
            state.writeToParcel(parcel, 0)
            // Writing leaves the position at the end; without rewinding, createFromParcel would
            // read past the data.
            parcel.setDataPosition(0)
            assertEquals(state, GameOverState.CREATOR.createFromParcel(parcel))
            parcel.recycle()
        }
    }
}
