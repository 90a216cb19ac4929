/*
 * Collects Disposables from subscriptions. onShown disposes and removes every collected one, and
 * the container still accepts later additions.
 */
package app.bridge

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class DisposableContainer : ViewCallback {
    private val compositeDisposable = CompositeDisposable()

    override fun onShown() {
        compositeDisposable.clear()
    }

    override fun onSubscribed(d: Disposable) {
        compositeDisposable.add(d)
    }
}
