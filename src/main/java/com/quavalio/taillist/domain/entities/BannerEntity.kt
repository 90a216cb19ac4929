/*
 * Holds one banner as an image string and a url, both empty by default.
 */
package com.quavalio.taillist.domain.entities

import androidx.annotation.Keep

@Keep
data class BannerEntity(
    val img: String = "",
    val url: String = "",
)
