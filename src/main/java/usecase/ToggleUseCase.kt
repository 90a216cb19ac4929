package usecase

import app.data.PreferenceStore
import app.settings.AppPreferences
import app.settings.BooleanPreferences

/**
 * Sets the "permission confirmed" flag through [preferences]; [store] holds it and [flag]
 * observes it.
 */
class ToggleUseCase(
    private val preferences: AppPreferences,
    private val store: PreferenceStore,
    private val flag: BooleanPreferences
) {
    fun execute(enabled: Boolean) {
        preferences.setNotificationEnabled(enabled)
    }
}
