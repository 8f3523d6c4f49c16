/*
 * Holds what the end-of-game screen shows and passes it between Android components through a
 * Parcel, written by hand. writeToParcel emits the fields in a fixed order, turning booleans into
 * 0/1 ints and putting a 0/1 flag before the optional reward card. Creator.createFromParcel reads
 * them back in exactly that order, so any field added or moved must change in both places.
 */
package it.quanolio.shopping.ui.rows.types.games.over

import android.os.Parcel
import android.os.Parcelable

import it.quanolio.shopping.ui.composables.common.RowRewardCardConfig

data class GameOverState(
    val score: Int,
    val title: String,
    val message: String,
    val confetti: Boolean,
    val playAgain: Boolean,
    val rewardCard: RowRewardCardConfig?,
    val gameId: Int,
    val gameName: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeInt(score)
        out.writeString(title)
        out.writeString(message)
        // Booleans travel as ints; the reader treats any nonzero value as true.
        out.writeInt(if (confetti) 1 else 0)
        out.writeInt(if (playAgain) 1 else 0)
        if (rewardCard == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The card's own fields follow the flag inline, and RowRewardCardConfig.CREATOR reads
            // them back from that same position.
            rewardCard.writeToParcel(out, flags)
        }
        out.writeInt(gameId)
        out.writeString(gameName)
    }

    class Creator : Parcelable.Creator<GameOverState> {
        override fun createFromParcel(inp: Parcel): GameOverState {
            val score = inp.readInt()
            // All three strings are written from non-null properties, so these !! only fail if
            // reads fall out of step with writeToParcel.
            val title = inp.readString()!!
            val message = inp.readString()!!
            val confetti = inp.readInt() != 0
            val playAgain = inp.readInt() != 0
            // A leading 0 marks an absent reward card
            val rewardCard =
                if (inp.readInt() == 0) null else RowRewardCardConfig.CREATOR.createFromParcel(inp)
            val gameId = inp.readInt()
            val gameName = inp.readString()!!
            return GameOverState(
                score,
                title,
                message,
                confetti,
                playAgain,
                rewardCard,
                gameId,
                gameName
            )
        }

        override fun newArray(size: Int): Array<GameOverState?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameOverState> = Creator()
    }
}
