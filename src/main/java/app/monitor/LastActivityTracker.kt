/*
 * Remembers the activity most recently created or started, so CrashHandler can show its crash
 * screen over it. A count of started activities clears the reference once the last one stops,
 * which leaves CrashHandler nothing to show a screen over.
 */
package app.monitor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.common.Logger
import com.zendelio.module.common.tools.CcExceptionActivity

class LastActivityTracker : Application.ActivityLifecycleCallbacks {
    var lastActivity: Activity? = null
        private set

    private var activeCount = 0

    @Suppress("MemberVisibilityCanBePrivate")
    fun updateLastActivity(value : Activity?) {
        // A CcExceptionActivity is never recorded, so the crash screen cannot become its own host.
        // Null passes this check and clears the reference.
        if (lastActivity != value && value !is CcExceptionActivity) {
            lastActivity = value
            Logger.infoTagged(this, "lastActivityChanged: ${value?.javaClass?.name}")
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        updateLastActivity(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {
        updateLastActivity(activity)
        ++activeCount
    }

    override fun onActivityStopped(activity: Activity) {
        // Two started activities stopping in turn take the count 2→1→0, and the reference is
        // dropped only at 0.
        if (--activeCount == 0) {
            updateLastActivity(null)
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {

    }
}
