/*
 * Exposes result as the util debounce wrapper over private live data that clearState feeds, while
 * applyFlag passes the flag straight to the toggle use case and leaves result alone.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bridge.AppEventHandler
import app.bridge.AppEventViewModel
import app.bridge.ConsumableEvent
import usecase.ToggleUseCase
import util.debounce

class StateViewModel(
    appEvent: AppEventHandler,
    private val useCase: ToggleUseCase
) : AppEventViewModel(appEvent) {
    private val mutableResult = MutableLiveData<ConsumableEvent<Unit>>()
    val result: LiveData<ConsumableEvent<Unit>> = mutableResult.debounce()

    fun clearState() {
        mutableResult.value = ConsumableEvent()
    }

    fun applyFlag(flag: Boolean) {
        useCase.execute(flag)
    }
}
