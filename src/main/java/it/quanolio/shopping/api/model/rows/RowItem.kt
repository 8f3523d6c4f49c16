package it.quanolio.shopping.api.model.rows

/**
 * The items of the rows as the API sends them, read by Gson.
 */
sealed class RowItem {
    data class Game(
        val id: Int,
        val title: String,
        val description: String?,
        val label: String?,
        val thumbnail: Thumbnail,
    ) : RowItem()

    data class Competition(
        val id: Int,
        val title: String,
        val description: String?,
        val label: String?,
        val thumbnail: Thumbnail,
    ) : RowItem()

    data class Reward(val title: String, val image: Thumbnail) : RowItem()
}

data class Thumbnail(val urls: ThumbnailUrls?, val width: Int, val height: Int)

data class ThumbnailUrls(val mobile: String?)
