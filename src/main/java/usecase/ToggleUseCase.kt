package usecase

import app.settings.AppPreferences

/** Sets the "permission confirmed" flag through [preferences]. */
class ToggleUseCase(private val preferences: AppPreferences) {
    fun execute(enabled: Boolean) {
        preferences.setPermissionConfirmed(enabled)
    }
}
