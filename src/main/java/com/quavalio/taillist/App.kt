package com.quavalio.taillist

import android.app.Application
import app.common.CcAppContext
import app.di3.AppModules
import config.RuntimeConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {

    override fun onCreate() {
        super.onCreate()

        // Set up before startKoin, so anything built from the modules below can already reach it
        // at startup.
        CcAppContext.init(this)

        startKoin {
            androidContext(this@App)
            modules(
                AppModules.getCoreModule(),
                AppModules.getCacheModule(),
                AppModules.getRepositoryModule(),
                AppModules.getServiceModule(),
                AppModules.getViewModelModule(),
            )
        }

        // Enabled last, once Koin has started.
        RuntimeConfig.getInstance().setEnabled(true)
    }
}
