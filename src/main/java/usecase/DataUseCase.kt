package usecase

import app.settings.BooleanPreferences

/** Bound in Koin over the flag that [preferences] observes; nothing in the tree asks for it. */
class DataUseCase(private val preferences: BooleanPreferences)
