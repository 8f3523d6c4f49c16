package it.quanolio.shopping.api.quanolio

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Path

interface ConsumerApi {
    /**
     * The body is the URL of the game's page.
     */
    @GET("games/{id}")
    fun getGame(@Path("id") id: Int): Single<ResponseBody>
}
