/*
 * A base ViewModel that forwards loading and error reports to the injected AppEventHandler and
 * owns a DisposableContainer. Subscriptions registered through the LifecycleRx helpers are
 * disposed in onCleared through onShown.
 */
package app.bridge

import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent

open class AppEventViewModel(private val appEvent: AppEventHandler) : ViewModel(), EventOwner,
    AppEventReceiver, KoinComponent {
    override val disposables = DisposableContainer()

    override fun setLoading(loading: Boolean) {
        appEvent.setLoading(loading)
    }

    override fun postError(throwable: Throwable) {
        appEvent.postError(throwable)
    }

    override fun onCleared() {
        disposables.onShown()
    }
}
