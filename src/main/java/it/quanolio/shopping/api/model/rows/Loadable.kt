package it.quanolio.shopping.api.model.rows

/**
 * A row's data, or a placeholder while it has not arrived.
 */
sealed class Loadable<T> {
    class LoadingObject<T> : Loadable<T>()

    data class Data<T>(val data: T) : Loadable<T>()
}
