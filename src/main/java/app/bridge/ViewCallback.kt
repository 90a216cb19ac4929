/*
 * Declares callbacks taking a subscription's Disposable and signalling that something was shown.
 */
package app.bridge

import io.reactivex.disposables.Disposable

interface ViewCallback {
    fun onSubscribed(disposable: Disposable)
    fun onShown()
}
