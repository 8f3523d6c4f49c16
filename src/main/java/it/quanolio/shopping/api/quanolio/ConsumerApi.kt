/*
 * Declares three GET calls that Retrofit implements against the base URL; each returns an RxJava
 * Single through appModule's call adapter, with the lists read by Gson.
 */
package it.quanolio.shopping.api.quanolio

import io.reactivex.Single

import it.quanolio.shopping.api.model.rows.RowItem

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Path

interface ConsumerApi {
    @GET("games")
    fun getGames(): Single<List<RowItem.Game>>

    @GET("competitions")
    fun getCompetitions(): Single<List<RowItem.Competition>>

    /**
     * The body is the URL of the game's page.
     */
    @GET("games/{id}")
    fun getGame(@Path("id") id: Int): Single<ResponseBody>
}
