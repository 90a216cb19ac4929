/*
 * Local banner storage that saves the current and cached banner lists and reads the main and sub
 * banner.
 */
package app.settings

import com.quavalio.taillist.domain.entities.BannerEntity

interface BannerLocalSource {
    fun setBanners(banners: List<BannerEntity>)
    fun getMainBanner(): BannerEntity
    fun getSubBanner(): BannerEntity
    fun setCachedBanners(banners: List<BannerEntity>)
}
