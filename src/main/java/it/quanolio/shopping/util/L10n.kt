package it.quanolio.shopping.util

import android.content.Context

import androidx.annotation.StringRes

import org.koin.core.context.GlobalContext

/**
 * A string of the app's resources, for code that holds no Context.
 */
fun L10n(@StringRes id: Int): String = GlobalContext.get().get<Context>().getString(id)
