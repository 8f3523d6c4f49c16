package it.quanolio.shopping.api.errors

import it.quanolio.shopping.R
import it.quanolio.shopping.util.L10n

import java.io.IOException

class NetworkError(val message: String)

/**
 * An IOException means the connection was lost; anything else is an unknown error.
 */
fun Throwable.getNetworkError(): NetworkError = NetworkError(
    L10n(if (this is IOException) R.string.error_no_connection else R.string.error_unknown_try_again)
)
