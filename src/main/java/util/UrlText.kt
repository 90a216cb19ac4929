package util

import app.net.UrlValidator

/** True for an http or https address with a host (see app.net.UrlValidator). */
fun String.isValidUrl(): Boolean = UrlValidator(this).getValid()
