package local

import app.settings.BannerLocalSource
import com.quavalio.taillist.domain.entities.BannerEntity

/**
 * Banners kept in memory for the ad dialogs: the first is the main (start) banner, the second the
 * sub (close) banner; the cached list stands in while no fresh one was set.
 */
class BannerLocalSourceImpl : BannerLocalSource {
    private var banners: List<BannerEntity> = emptyList()
    private var cachedBanners: List<BannerEntity> = emptyList()

    override fun setBanners(banners: List<BannerEntity>) {
        this.banners = banners
    }

    override fun getMainBanner(): BannerEntity = current().getOrNull(0) ?: BannerEntity()

    override fun getSubBanner(): BannerEntity = current().getOrNull(1) ?: BannerEntity()

    override fun setCachedBanners(banners: List<BannerEntity>) {
        cachedBanners = banners
    }

    private fun current() = banners.ifEmpty { cachedBanners }
}
