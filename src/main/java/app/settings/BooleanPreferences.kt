package app.settings

import io.reactivex.Observable

fun interface BooleanPreferences {
    /**
     * Returns the flag wrapped in b0_2, not as a plain Boolean.
     */
    fun observeEnabled(): Observable<Boolean>
}
