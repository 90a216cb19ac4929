/*
 * Sets up process-wide services when the application starts, in a fixed order: the app context
 * first, then crash handling, Firebase, the Koin dependency graph, the debug-only server switcher
 * and finally the runtime config.
 */
package com.quavalio.taillist

import android.app.Application
import app.common.CcAppContext
import app.monitor.CrashHandler
import app.monitor.ServerSwitcher
import app.di3.cacheModule
import app.di3.coreModule
import app.di3.repositoryModule
import app.di3.serviceModule
import app.di3.viewModelModule
import com.google.firebase.FirebaseApp
import config.RuntimeConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.java.KoinJavaComponent

class App : Application() {

    override fun onCreate() {
        super.onCreate()

        // Called first, since the crash handler line and the debug check further down both read
        // CcAppContext.isDebug().
        CcAppContext.init(this)
        CrashHandler.initialize(this, CcAppContext.isDebug())
        // Firebase (push messages, Remote Config) from this app's values in res/values/firebase.xml.
        FirebaseApp.initializeApp(this)

        // Koin has to be started before the ServerSwitcher lookup below, which resolves it from
        // this container.
        startKoin {
            androidContext(this@App)
            modules(
                coreModule,
                cacheModule,
                repositoryModule,
                serviceModule,
                viewModelModule,
            )
        }

        // A debug build shows the server switcher's notification from the start.
        if (CcAppContext.isDebug()) KoinJavaComponent.get<ServerSwitcher>(ServerSwitcher::class.java).showNotification()

        RuntimeConfig.getInstance().setEnabled(true)
    }
}
