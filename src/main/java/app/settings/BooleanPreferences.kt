package app.settings

import io.reactivex.Observable

fun interface BooleanPreferences {
    /**
     * Returns the flag wrapped in an Observable, not as a plain Boolean.
     */
    fun observeEnabled(): Observable<Boolean>
}
