package usecase

import app.settings.BooleanPreferences

/** Reads the flag that [preferences] observes. */
class DataUseCase(private val preferences: BooleanPreferences)
