package app.di3

import app.common.CcAppContext
import okhttp3.Cache
import okhttp3.OkHttpClient
import source.ResultStore
import java.io.File
import java.util.concurrent.TimeUnit

/** Builds the backend's HTTP client (with a disk cache) and its API on the server url. */
class ConfigHolder {
    fun config(): OkHttpClient = OkHttpClient.Builder()
        .cache(Cache(File(CcAppContext.getContext().cacheDir, "http"), 5L * 1024 * 1024))
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    fun result(client: OkHttpClient, baseUrl: String): ResultStore = ResultStore(client, baseUrl)
}
