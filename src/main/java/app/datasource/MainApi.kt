package app.datasource

import com.quavalio.taillist.domain.entities.BannerEntity
import io.reactivex.Observable

/** The app's backend: recent search keywords and banner lists. */
interface MainApi {
    val recentKeywords: Observable<List<String>>
    val banners: Observable<List<BannerEntity>>
    /** The banners as last received, without a network request. */
    val cachedBanners: Observable<List<BannerEntity>>
}
