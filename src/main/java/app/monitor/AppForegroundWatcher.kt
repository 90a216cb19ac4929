/*
 * Reports whether the app as a whole moved to the foreground or the background, by counting
 * started activities across the application's activity lifecycle. onActivityStarted reports
 * FOREGROUND when the count reaches 1, and onActivityStopped reports BACKGROUND when it drops to
 * 0. A stop caused by a configuration change silences both reports. Instances are only created
 * through register, because the constructor is internal.
 */
package app.monitor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlin.jvm.JvmStatic

/**
 * Universal activity lifecycle callback class
 */
class AppForegroundWatcher internal constructor(private val appState: (state: AppState) -> Unit) :
    Application.ActivityLifecycleCallbacks {

    enum class AppState {
        FOREGROUND,
        BACKGROUND
    }

    /**
     * Number of activities currently between start and stop.
     */
    private var activityCount = 0
    /**
     * Set on each stop and kept until the next stop, so it also governs the start that follows.
     */
    private var changingConfigs = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        activityCount++

        if (activityCount == 1 && !changingConfigs) {
            appState(AppState.FOREGROUND)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Read before the decrement, so a rotation's stop-then-start (count 1→0→1) reports neither
        // BACKGROUND nor FOREGROUND.
        changingConfigs = activity.isChangingConfigurations

        activityCount--
        if (activityCount == 0 && !changingConfigs) {
            appState(AppState.BACKGROUND)
        }
    }

    companion object {
        @JvmStatic
        fun register(application: Application, state: (state: AppState) -> Unit) {
            application.registerActivityLifecycleCallbacks(AppForegroundWatcher(state))
        }
    }
}
