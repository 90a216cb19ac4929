package app.monitor

import android.app.Application
import app.common.Logger
import com.zendelio.module.common.tools.CcExceptionActivity
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.jvm.JvmStatic
import kotlin.system.exitProcess

class CrashHandler : Thread.UncaughtExceptionHandler {
    companion object {
        private val instance = CrashHandler()

        private val activityTracker = LastActivityTracker()

        private var defaultHandler: Thread.UncaughtExceptionHandler? = null
        private var debugMode : Boolean = false

        @JvmStatic
        @JvmOverloads
        fun initialize(application: Application, debugMode: Boolean = false) {
            Logger.infoTagged(this, "initialize()")
            CrashHandler.debugMode = debugMode

            // The previous handler is kept so a crash with no tracked activity can still be passed
            // on. A repeated initialize keeps the first one: keeping this handler would call itself.
            val previous = Thread.getDefaultUncaughtExceptionHandler()
            if (previous !== instance) defaultHandler = previous
            Thread.setDefaultUncaughtExceptionHandler(instance)

            // Removing the tracker before adding it keeps a repeated initialize from registering
            // it twice.
            application.unregisterActivityLifecycleCallbacks(activityTracker)
            application.registerActivityLifecycleCallbacks(activityTracker)
        }
    }

    private fun stackTraceToString(e : Throwable) : String{
        val stringWriter = StringWriter()
        e.printStackTrace(PrintWriter(stringWriter))
        return stringWriter.toString()
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Show the crash screen over the last visible activity, otherwise defer to the previous handler
        Logger.infoTagged(this, "uncaughtException()")
        val activity = activityTracker.lastActivity
        if (activity != null) {
            CcExceptionActivity.start(activity, activity.intent, stackTraceToString(e), debugMode)
            // The crashed activity is finished after the crash screen is started on top of it.
            activity.finish()
        }
        else {
            defaultHandler?.uncaughtException(t, e)
        }

        // The process is always ended here, even after the previous handler returns.
        terminateProcess()
    }

    private fun terminateProcess() {
        Logger.infoTagged(this, "killProcess()")
        android.os.Process.killProcess(android.os.Process.myPid())
        // This runs only if killProcess returns.
        exitProcess(-1)
    }
}
