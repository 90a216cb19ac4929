package app.bridge

import wg.c_2

interface ViewCallback {
    fun onSubscribed(disposable: c_2)
    fun onShown()
}
