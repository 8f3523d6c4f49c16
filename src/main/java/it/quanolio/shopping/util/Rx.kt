package it.quanolio.shopping.util

import androidx.lifecycle.ViewModel

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Delivers the result of single on the main thread and hands every error to onError, so none goes
 * unhandled. The subscription is disposed when the view model is cleared.
 */
fun <T : Any> ViewModel.subscribeSafe(single: Single<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
    val disposable = single
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ onSuccess(it) }, { onError(it) })
    addCloseable { disposable.dispose() }
}
