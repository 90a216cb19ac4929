/*
 * Pairs a minimum and a newer version string, each empty unless given.
 */
package com.quavalio.taillist.domain.entities

import androidx.annotation.Keep

@Keep
data class VersionEntity(
    val minVersion: String = "",
    val newVersion: String = "",
)
