package app.monitor

import android.app.Application
import android.content.pm.ApplicationInfo
import app.common.CcAppContext
import java.security.Permission

/** A debug (or release) setting: the ApplicationInfo's debuggable flag, which CcAppContext.isDebug() reads. */
fun debugSetting(app: Application, debuggable: Boolean = true) {
    if (debuggable) app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
    else app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
    CcAppContext.init(app)
}

/** The app's start in that setting, as App.onCreate does it: the context holder, then the crash handler. */
fun startDebugApp(app: Application, debuggable: Boolean = true) {
    debugSetting(app, debuggable)
    CrashHandler.initialize(app, CcAppContext.isDebug())
}

class ExitBlocked(val status: Int) : SecurityException("exit $status")

/** Runs `block` with System.exit turned into ExitBlocked, as the crash handler ends the process. */
fun catchExit(block: () -> Unit): ExitBlocked? {
    System.setSecurityManager(object : SecurityManager() {
        override fun checkPermission(perm: Permission) {}
        override fun checkPermission(perm: Permission, context: Any?) {}
        override fun checkExit(status: Int) = throw ExitBlocked(status)
    })
    try {
        block()
        return null
    } catch (e: ExitBlocked) {
        return e
    } finally {
        System.setSecurityManager(null)
    }
}
