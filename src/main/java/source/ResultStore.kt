/*
 * Each property builds a new Observable. On subscribe, it does a blocking OkHttp GET on the io
 * scheduler, reads the body as a JSON array and maps it to a list. banners and cachedBanners
 * differ only in cache control.
 */
package source

import app.datasource.MainApi
import com.quavalio.taillist.domain.entities.BannerEntity
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import java.io.IOException

/** [MainApi] over HTTP: JSON arrays from `<server>/api/...`, read on the io scheduler. */
class ResultStore(private val client: OkHttpClient, private val baseUrl: String) : MainApi {
    /**
     * Each element is read as a string, e.g. ["a","b"] gives [a, b].
     */
    override val recentKeywords: Observable<List<String>>
        get() = get("/api/keywords", CacheControl.FORCE_NETWORK).map { array ->
            List(array.length()) { array.getString(it) }
        }

    override val banners: Observable<List<BannerEntity>>
        get() = get("/api/banners", CacheControl.FORCE_NETWORK).map(::toBanners)

    /**
     * With FORCE_CACHE and nothing cached, OkHttp answers 504, so this errors out.
     */
    override val cachedBanners: Observable<List<BannerEntity>>
        get() = get("/api/banners", CacheControl.FORCE_CACHE).map(::toBanners)

    private fun toBanners(array: JSONArray): List<BannerEntity> = List(array.length()) {
        val item = array.getJSONObject(it)
        // optString does not throw on a missing img or url key. getJSONObject, by contrast, throws
        // on a non-object item.
        BannerEntity(item.optString("img"), item.optString("url"))
    }

    private fun get(path: String, cacheControl: CacheControl): Observable<JSONArray> = Observable.fromCallable {
        // trimEnd stops a doubled slash: "server/" plus "/api/keywords" gives
        // "server/api/keywords".
        val request = Request.Builder().url(baseUrl.trimEnd('/') + path).cacheControl(cacheControl).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $path")
            JSONArray(response.body!!.string())
        }
    }.subscribeOn(Schedulers.io())
}
