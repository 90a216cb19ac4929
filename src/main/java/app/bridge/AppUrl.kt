/*
 * Sorts URL strings by the taillist scheme and their authority or host. Inbrowser, inbrowser_close
 * and outbrowser are fixed targets, and any other taillist URL counts as external.
 */
package app.bridge

import android.net.Uri

fun String.isInBrowserUrl(): Boolean {
    val uri = Uri.parse(this)
    val domain = uri.authority
    return isAppScheme() && domain == "inbrowser"
}

fun String.isInBrowserCloseUrl(): Boolean {
    val uri = Uri.parse(this)
    val domain = uri.authority
    return isAppScheme() && domain == "inbrowser_close"
}

fun String.isExternalUrl(): Boolean {
    val uri = Uri.parse(this)
    val domain = uri.host
    return isAppScheme() && domain != "inbrowser" && domain != "outbrowser" && domain != "inbrowser_close"
}

fun String.isOutBrowserUrl(): Boolean {
    val uri = Uri.parse(this)
    val domain = uri.authority
    return isAppScheme() && domain == "outbrowser"
}

fun String.isAppScheme(): Boolean {
    val uri = Uri.parse(this)
    return uri.scheme == "taillist"
}
