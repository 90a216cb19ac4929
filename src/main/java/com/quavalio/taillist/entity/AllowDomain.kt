/*
 * Keeps an append-only list of allowed entries and reports whether a URL's authority equals any
 * entry's authority, ignoring case.
 */
package com.quavalio.taillist.entity

import android.net.Uri
import androidx.annotation.Keep

@Keep
class AllowDomain {
    private val domainList = mutableListOf<String>()

    fun isAllowDomain(url: String): Boolean {
        val uri = Uri.parse(url)
        return uri.authority
            ?.let { domain -> domainList.any { matchesDomain(it, domain) } }
            ?: return false
    }

    private fun matchesDomain(entry: String, authority: String): Boolean {
        // A bare entry like example.com/a has no parsed authority, so example.com, the text before
        // the first slash, is compared instead.
        val entryAuthority = Uri.parse(entry).authority ?: entry.substringBefore('/')
        return entryAuthority.equals(authority, ignoreCase = true)
    }

    fun setDomain(domain: String) {
        domainList.add(domain)
    }

    fun setDomains(domains: List<String>) {
        this.domainList.addAll(domains)
    }

}
