/*
 * Builds the server switcher from a fixed list of labelled server URLs. The URL the app talks to
 * is then read from that switcher, so provideSwitcher has to run first and its result be passed to
 * provideServerUrl.
 */
package app.di3

import android.content.Context
import app.monitor.ServerSwitcher
import com.quavalio.taillist.R
import config.ServerUrls

/** The server the app talks to: the switcher's choice in a debug build, else the shop's base url. */
class ServerProvider {
    /**
     * Twelve entries in this order: dev01 to dev11, with a separate https entry for dev05 right
     * after dev05.
     */
    fun provideSwitcher(context: Context): ServerSwitcher =
        ServerSwitcher.Builder(context, R.drawable.taillist_icon)
            .addServer("dev01", ServerUrls.dev01ServerUrl)
            .addServer("dev02", ServerUrls.dev02ServerUrl)
            .addServer("dev03", ServerUrls.dev03ServerUrl)
            .addServer("dev04", ServerUrls.dev04ServerUrl)
            .addServer("dev05", ServerUrls.dev05ServerUrl)
            .addServer("dev05 https", ServerUrls.dev05SecureServerUrl)
            .addServer("dev06", ServerUrls.dev06ServerUrl)
            .addServer("dev07", ServerUrls.dev07ServerUrl)
            .addServer("dev08", ServerUrls.dev08ServerUrl)
            .addServer("dev09", ServerUrls.dev09ServerUrl)
            .addServer("dev10", ServerUrls.dev10ServerUrl)
            .addServer("dev11", ServerUrls.dev11ServerUrl)
            .build()

    /**
     * The switcher is asked on every call, so a new choice is seen only by a new call.
     */
    fun provideServerUrl(switcher: ServerSwitcher): String = switcher.getServerUrl() ?: ServerUrls.baseUrl
}
