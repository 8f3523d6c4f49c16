/*
 * Builds the app's object graph with Koin and starts it when the Application is created. The
 * network pieces chain together: one Gson, one size-capped disk cache, an OkHttpClient using that
 * cache, and a Retrofit ConsumerApi on top, while CacheCleaner empties the same Cache. Screens get
 * their view models from the viewModel definitions, and one of them takes a runtime parameter.
 */
package it.quanolio.shopping

import android.app.Application

import com.google.gson.Gson

import it.quanolio.shopping.api.quanolio.ConsumerApi
import it.quanolio.shopping.domain.reward.IMapRewardToItemCardUseCase
import it.quanolio.shopping.domain.reward.MapRewardToItemCardUseCase
import it.quanolio.shopping.main.MainViewModel
import it.quanolio.shopping.repository.CacheCleaner
import it.quanolio.shopping.repository.ICacheCleaner
import it.quanolio.shopping.ui.rows.types.games.screen.GameScreenViewModel
import it.quanolio.shopping.util.events.IEventsLogger
import it.quanolio.shopping.util.events.LogcatEventsLogger

import okhttp3.Cache
import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import java.io.File

/**
 * The Koin name of the API's base URL, read from the api_base_url resource.
 */
const val API_BASE_URL = "api_base_url"

val appModule = module {
    single { Gson() }
    // 10L * 1024 * 1024 caps the cache at 10 MiB, kept in a folder named http under the app's
    // cache directory.
    single { Cache(File(androidContext().cacheDir, "http"), 10L * 1024 * 1024) }
    single { OkHttpClient.Builder().cache(get()).build() }
    // Koin creates a single on first use, so a later module with this qualifier, such as the one
    // AppTest's serveApi loads, only takes effect if it is loaded before ConsumerApi is first
    // built.
    single(named(API_BASE_URL)) { androidContext().getString(R.string.api_base_url) }
    single<ConsumerApi> {
        Retrofit.Builder()
            .baseUrl(get<String>(named(API_BASE_URL)))
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ConsumerApi::class.java)
    }
    single<IEventsLogger> { LogcatEventsLogger() }
    single<IMapRewardToItemCardUseCase> { MapRewardToItemCardUseCase() }
    single<ICacheCleaner> { CacheCleaner(get()) }
    viewModel { MainViewModel(get()) }
    // The String comes from parametersOf in GameScreenActivity, and the other five arguments are
    // resolved by type.
    viewModel { (serializedItem: String) -> GameScreenViewModel(serializedItem, get(), get(), get(), get(), get()) }
}

class ShoppingApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@ShoppingApplication)
            modules(appModule)
        }
    }
}
