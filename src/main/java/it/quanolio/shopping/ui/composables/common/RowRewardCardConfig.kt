/*
 * Holds the values of a reward card and writes them to a Parcel by hand, with CREATOR reading them
 * back.
 */
package it.quanolio.shopping.ui.composables.common

import android.os.Parcel
import android.os.Parcelable

/**
 * What the reward card shows. It travels inside GameOverState's parcel.
 */
data class RowRewardCardConfig(
    val title: String,
    val imageUrl: String?,
    val imageWidth: Int,
    val imageHeight: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // CREATOR reads the fields back in this order.
        out.writeString(title)
        // writeString accepts null, so a missing imageUrl comes back as null.
        out.writeString(imageUrl)
        out.writeInt(imageWidth)
        out.writeInt(imageHeight)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RowRewardCardConfig> = object : Parcelable.Creator<RowRewardCardConfig> {
            // title is never null when written, so the !! holds for parcels this class wrote.
            override fun createFromParcel(inp: Parcel): RowRewardCardConfig =
                RowRewardCardConfig(inp.readString()!!, inp.readString(), inp.readInt(), inp.readInt())

            override fun newArray(size: Int): Array<RowRewardCardConfig?> = arrayOfNulls(size)
        }
    }
}
