/*
 * Collects intro-screen state: network and permission flags, fetched versions, start and end
 * banners, allowed domains and a token, the only mutable field.
 */
package com.quavalio.taillist.domain.entities

import androidx.annotation.Keep

@Keep
data class IntroStatusEntity(
    val isNetworkEnable: Boolean = false,
    val isPermissionConfirmed: Boolean = false,
    val fetchVersion: VersionEntity = VersionEntity(),
    val startBannerList: List<BannerEntity> = emptyList(),
    val endBannerList: List<BannerEntity> = emptyList(),
    val allowDomainList: List<String> = emptyList(),
    var token: String = "",
)
