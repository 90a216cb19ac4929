package main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The activity's shared state: the page home shows, first the server url, then each deep link. */
class MainViewModel : ViewModel(), KoinComponent {
    private val mutableUrl = MutableLiveData(get<String>())
    val url: LiveData<String> = mutableUrl

    fun handleDeepLink(url: String) {
        mutableUrl.value = url
    }
}
