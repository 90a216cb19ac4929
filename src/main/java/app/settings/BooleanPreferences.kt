package app.settings

import rg.b0_2

interface BooleanPreferences {
    /**
     * Returns the flag wrapped in b0_2, not as a plain Boolean.
     */
    fun observeEnabled(): b0_2<Boolean>
}
